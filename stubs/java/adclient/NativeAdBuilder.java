// Stand-in for the Mobile Ads SDK's native-ad loader builder: keeps the listener the loader reports to.
package adclient;

import com.google.android.gms.internal.ads.p9;

public final class NativeAdBuilder {
    private p9 listener;

    public void setNativeAdListener(p9 listener) throws android.os.RemoteException {
        this.listener = listener;
    }

    public AdLoaderAdapter build() throws android.os.RemoteException {
        return new AdLoaderAdapter(listener);
    }
}
