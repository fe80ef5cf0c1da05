/*
 * Reacts to the end of CameraTranslateActivity's interstitial.
 */
package callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.CameraTranslateActivity;

/** CameraTranslateActivity's interstitial (role 0) is used up once shown: dismissed, the next one is loaded. */
public final class AdDismissCallback extends FullScreenContentCallback {
    public final CameraTranslateActivity activity;
    public final int role;

    public AdDismissCallback(CameraTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The spent ad is dropped before the reload, so the field holds either nothing or the
        // newly loaded ad.
        activity.setInterstitialAd(null);
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // A failed show drops the ad without asking for another.
        activity.setInterstitialAd(null);
    }
}
