// Stand-in for the Mobile Ads SDK's native-ad loader builder: keeps the listener the loader reports to.
package adclient;

import com.google.android.gms.internal.ads.NativeAdListener;

public final class NativeAdBuilder {
    private NativeAdListener listener;

    public void setNativeAdListener(NativeAdListener listener) throws android.os.RemoteException {
        this.listener = listener;
    }

    public AdLoaderAdapter build() throws android.os.RemoteException {
        return new AdLoaderAdapter(listener);
    }
}
