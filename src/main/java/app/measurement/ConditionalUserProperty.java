/*
 * Carries a name and a value through a Parcel as two strings. writeToParcel and CREATOR have to
 * use the same order.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A conditional user property: its name and value.
 */
public final class ConditionalUserProperty implements Parcelable {
    public static final Creator<ConditionalUserProperty> CREATOR = new Creator<ConditionalUserProperty>() {
        @Override
        public ConditionalUserProperty createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first string read becomes the name
            // and the second the value, matching writeToParcel's order.
            return new ConditionalUserProperty(parcel.readString(), parcel.readString());
        }

        @Override
        public ConditionalUserProperty[] newArray(int size) {
            return new ConditionalUserProperty[size];
        }
    };

    public final String name;
    public final String value;

    public ConditionalUserProperty(String name, String value) {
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
