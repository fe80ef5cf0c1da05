/*
 * Carries a user property's name and value through a Parcel as two strings. writeToParcel and
 * CREATOR use the same order.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user property: its name and value.
 */
public final class UserAttribute implements Parcelable {
    public static final Creator<UserAttribute> CREATOR = new Creator<UserAttribute>() {
        @Override
        public UserAttribute createFromParcel(Parcel parcel) {
            // Arguments are read left to right: name first, then value, as writeToParcel wrote
            // them.
            return new UserAttribute(parcel.readString(), parcel.readString());
        }

        @Override
        public UserAttribute[] newArray(int size) {
            return new UserAttribute[size];
        }
    };

    public final String name;
    public final String value;

    public UserAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(value);
    }
}
