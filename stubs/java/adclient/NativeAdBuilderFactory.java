// Stand-in for the Mobile Ads SDK's factory of native-ad loader builders.
package adclient;

import android.content.Context;

import com.google.android.gms.internal.ads.AdapterCreator;

public final class NativeAdBuilderFactory {
    public NativeAdBuilderFactory(AdsServices services, Context context, String adUnitId, AdapterCreator adapterCreator) {
    }

    public Object create(Context context, boolean local) {
        return new NativeAdBuilder();
    }
}
