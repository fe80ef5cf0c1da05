/*
 * Load callback for the AIVoiceChat screen's interstitial. It stores the outcome in the activity's
 * public interstitialAd field, which core.AdShowListener empties again once the ad is dismissed or
 * fails to show.
 */
package core;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.AIVoiceChatTranslateActivity;

/** Keeps AIVoiceChat's loaded interstitial (role 1), or none when the load failed. */
public final class AdLoadListener extends InterstitialAdLoadCallback {
    private final AIVoiceChatTranslateActivity activity;

    public AdLoadListener(AIVoiceChatTranslateActivity activity, int role) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Setting null on failure keeps a failed load from leaving an older ad in the field.
        activity.interstitialAd = null;
    }
}
