/*
 * Receives the AdMob interstitial load result for AITextChatTranslateActivity and writes it
 * straight into the activity's interstitialAd field. The chat AdShowListener clears that field
 * after a show.
 */
package app.chat;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.AITextChatTranslateActivity;

/** Keeps AITextChat's loaded interstitial (role 0), or none when the load failed. */
public final class AdLoadListener extends InterstitialAdLoadCallback {
    private final AITextChatTranslateActivity activity;

    public AdLoadListener(AITextChatTranslateActivity activity, int role) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Setting null means a failed load leaves no earlier ad in the field.
        activity.interstitialAd = null;
    }
}
