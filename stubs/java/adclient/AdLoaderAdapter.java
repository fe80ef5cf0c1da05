// Stand-in for the Mobile Ads SDK's ad loader interface: a load reports a native ad with nothing to show.
package adclient;

import com.google.android.gms.internal.ads.p9;

public final class AdLoaderAdapter {
    private final p9 listener;

    public AdLoaderAdapter(p9 listener) {
        this.listener = listener;
    }

    public AdLoaderAdapter(EmptyAdLoaderParams params) {
        this((p9) null);
    }

    public void loadAd(Object request) throws android.os.RemoteException {
        if (listener != null) {
            listener.onNativeAdLoaded();
        }
    }
}
