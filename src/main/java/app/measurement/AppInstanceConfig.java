/*
 * Moves a single app instance id through a Parcel. writeToParcel writes it as one string, and
 * CREATOR reads that string back into a new instance, so both sides must agree on this one field.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The measurement service's configuration of this app instance.
 */
public final class AppInstanceConfig implements Parcelable {
    public static final Creator<AppInstanceConfig> CREATOR = new Creator<AppInstanceConfig>() {
        @Override
        public AppInstanceConfig createFromParcel(Parcel parcel) {
            return new AppInstanceConfig(parcel.readString());
        }

        @Override
        public AppInstanceConfig[] newArray(int size) {
            return new AppInstanceConfig[size];
        }
    };

    public final String appInstanceId;

    public AppInstanceConfig(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(appInstanceId);
    }
}
