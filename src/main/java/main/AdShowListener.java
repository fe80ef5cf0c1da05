/*
 * Full-screen callback for MainActivity's interstitial. It clears interstitialAd once the ad has
 * been used and pairs with main.AdLoadListener, which sets that field.
 */
package main;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.MainActivity;

/** Drops MainActivity's interstitial (role 4) once shown, loading the next one when it is dismissed. */
public final class AdShowListener extends FullScreenContentCallback {
    private final MainActivity activity;

    public AdShowListener(MainActivity activity, int role) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.interstitialAd = null;
        // The reload runs after the clear, so the field stays null until the new load reports
        // back.
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show clears the ad without reloading.
        activity.interstitialAd = null;
    }
}
