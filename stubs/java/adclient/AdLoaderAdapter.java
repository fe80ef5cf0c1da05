// Stand-in for the Mobile Ads SDK's ad loader interface: a load reports a native ad with nothing to show.
package adclient;

import com.google.android.gms.internal.ads.NativeAdListener;

public final class AdLoaderAdapter {
    private final NativeAdListener listener;

    public AdLoaderAdapter(NativeAdListener listener) {
        this.listener = listener;
    }

    public AdLoaderAdapter(EmptyAdLoaderParams params) {
        this((NativeAdListener) null);
    }

    public void loadAd(Object request) throws android.os.RemoteException {
        if (listener != null) {
            listener.onNativeAdLoaded();
        }
    }
}
