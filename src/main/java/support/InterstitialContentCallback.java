/*
 * Full-screen callback for ImageTranslateActivity's own interstitial, the one
 * support.AdLoadListener stores with role 1. It clears that slot through setInterstitialAd once
 * the ad has been used.
 */
package support;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.ImageTranslateActivity;

/** ImageTranslateActivity's interstitial (role 0) is used up once shown: dismissed, the next one is loaded. */
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final ImageTranslateActivity activity;
    public final int role;

    public InterstitialContentCallback(ImageTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.setInterstitialAd(null);
        // The clear comes before the reload, so the slot stays null until the new load's callback
        // fills it.
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // A failed show drops the ad without asking for another.
        activity.setInterstitialAd(null);
    }
}
