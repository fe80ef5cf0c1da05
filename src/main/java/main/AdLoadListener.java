/*
 * Load callback for MainActivity's interstitial. It writes the outcome into the public
 * interstitialAd field, and main.AdShowListener empties the same field after the ad is shown.
 */
package main;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.MainActivity;

/** Keeps MainActivity's loaded interstitial (role 4), or clears it when the load fails. */
public final class AdLoadListener extends InterstitialAdLoadCallback {
    private final MainActivity activity;

    public AdLoadListener(MainActivity activity, int role) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Null on failure, so checking interstitialAd against null tells whether a usable ad is
        // loaded.
        activity.interstitialAd = null;
    }
}
