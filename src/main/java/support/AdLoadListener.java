/*
 * Interstitial load callback shared by two screens. Success and failure both go through keep,
 * which uses role to pick the activity setter that receives the ad or null. The activity passed in
 * must match the role, because keep casts it.
 */
package support;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.ImageTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextTranslateActivity;

/**
 * Keeps the interstitial that loaded (none when loading failed): ImageTranslateActivity's second
 * one (role 0) or its own (role 1), TextTranslateActivity's (role 11).
 */
public final class AdLoadListener extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final int role;

    public AdLoadListener(Activity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        keep(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Passing null down the same path clears the slot, so a failed load never leaves an older
        // ad in place.
        keep(null);
    }

    private void keep(InterstitialAd ad) {
        // Roles 0 and 1 cast to ImageTranslateActivity; every other role, not just 11, casts to
        // TextTranslateActivity. A mismatched activity and role throws ClassCastException.
        if (role == 0) {
            ((ImageTranslateActivity) activity).setSecondaryInterstitialAd(ad);
        } else if (role == 1) {
            ((ImageTranslateActivity) activity).setInterstitialAd(ad);
        } else {
            ((TextTranslateActivity) activity).setInterstitialAd(ad);
        }
    }
}
