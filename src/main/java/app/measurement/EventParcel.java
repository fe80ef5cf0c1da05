/*
 * Writes its event name into a Parcel as one string; it declares no CREATOR, so it offers no way
 * to be read back.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event logged to the measurement service.
 */
public final class EventParcel implements Parcelable {
    public final String name;

    public EventParcel(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
    }
}
