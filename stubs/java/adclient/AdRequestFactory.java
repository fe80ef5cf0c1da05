// Stand-in for the Mobile Ads SDK's request parcel factory: the request goes to the loader as it is.
package adclient;

import android.content.Context;

public final class AdRequestFactory {
    public static Object create(Context context, AdRequestData request) {
        return request;
    }
}
