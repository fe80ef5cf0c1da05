/*
 * Moves a single URI string through a Parcel: writeToParcel writes it and CREATOR reads it back as
 * a new TriggeredEvent.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event the measurement service reports as triggered, by its URI.
 */
public final class TriggeredEvent implements Parcelable {
    public static final Creator<TriggeredEvent> CREATOR = new Creator<TriggeredEvent>() {
        @Override
        public TriggeredEvent createFromParcel(Parcel parcel) {
            return new TriggeredEvent(parcel.readString());
        }

        @Override
        public TriggeredEvent[] newArray(int size) {
            // The returned array holds only nulls; it has the length the caller asked for.
            return new TriggeredEvent[size];
        }
    };

    public final String uri;

    public TriggeredEvent(String uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(uri);
    }
}
