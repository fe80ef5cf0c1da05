/*
 * Full-screen callback for VoiceTranslateActivity's interstitial. It empties the slot that
 * helpers.AdLoadListener fills, so a used ad is not kept.
 */
package helpers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceTranslateActivity;

/** VoiceTranslateActivity's interstitial (role 13) is used up once shown: dismissed, the next one is loaded. */
public final class AdShowListener extends FullScreenContentCallback {
    public final VoiceTranslateActivity activity;
    public final int role;

    public AdShowListener(VoiceTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.setInterstitialAd(null);
        // The clear runs first, so the slot stays null until the new load's callback fills it
        // again.
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // After a failed show there is no reload here, so the screen stays without an interstitial
        // until loadInterstitialAd is called again.
        activity.setInterstitialAd(null);
    }
}
