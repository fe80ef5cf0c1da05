/*
 * Load callback for VoiceTranslateActivity's interstitial. It stores the result through the
 * activity's setInterstitialAd setter rather than a field, and helpers.AdShowListener clears it
 * through the same setter.
 */
package helpers;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceTranslateActivity;

/** Keeps VoiceTranslateActivity's interstitial that loaded (role 13; none when loading failed). */
public final class AdLoadListener extends InterstitialAdLoadCallback {
    public final VoiceTranslateActivity activity;
    public final int role;

    public AdLoadListener(VoiceTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.setInterstitialAd(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A failed load stores null, so the activity holds no ad until a later load succeeds.
        activity.setInterstitialAd(null);
    }
}
