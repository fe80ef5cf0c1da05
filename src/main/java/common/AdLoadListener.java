/*
 * Load callback for the VoiceChat screen's interstitial. It writes the outcome straight into the
 * activity's mInterstitialAd field, which AdShowListener in this package also clears.
 */
package common;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceChatTranslateActivity;

/** Keeps the interstitial a load gives VoiceChat (role 12); null when the load fails. */
public final class AdLoadListener extends InterstitialAdLoadCallback {
    private final VoiceChatTranslateActivity activity;

    public AdLoadListener(VoiceChatTranslateActivity activity, int role) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.mInterstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Clearing on failure means an older ad is never kept after a later load fails.
        activity.mInterstitialAd = null;
    }
}
