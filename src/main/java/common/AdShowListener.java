/*
 * Full-screen callback for VoiceChat's interstitial. It shares mInterstitialAd with AdLoadListener
 * and empties it once the ad has been used, so a used ad is not kept.
 */
package common;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceChatTranslateActivity;

/** Drops the interstitial VoiceChat (role 12) has shown, and loads the next once it is closed. */
public final class AdShowListener extends FullScreenContentCallback {
    private final VoiceChatTranslateActivity activity;

    public AdShowListener(VoiceChatTranslateActivity activity, int role) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The field is cleared before the reload, so it stays null until the new load's callback
        // fills it.
        activity.mInterstitialAd = null;
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // There is no reload after a failed show, so the screen has no interstitial until
        // loadInterstitialAd is called again.
        activity.mInterstitialAd = null;
    }
}
