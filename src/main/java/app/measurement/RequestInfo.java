package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app a measurement service request is made for.
 */
public final class RequestInfo implements Parcelable {
    public final String appId;

    public RequestInfo(String appId) {
        this.appId = appId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the app id goes into the parcel. A null id is written as a null string.
        parcel.writeString(appId);
    }
}
