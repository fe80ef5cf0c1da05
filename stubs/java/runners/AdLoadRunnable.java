// Stand-in for a Mobile Ads SDK runnable (role 28): loads a native ad request on a background thread.
package runners;

import android.os.RemoteException;

import adclient.AdRequestData;
import adclient.AdRequestFactory;
import ads.NativeAdLoader;
import adutil.AdsLogger;

public final class AdLoadRunnable implements Runnable {
    private final NativeAdLoader loader;
    private final AdRequestData request;

    public AdLoadRunnable(NativeAdLoader loader, int role, AdRequestData request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.delegate.loadAd(AdRequestFactory.create(loader.context, request));
        } catch (RemoteException e) {
            AdsLogger.error("Failed to load ad.", e);
        }
    }
}
