/*
 * Full-screen callback for TextTranslateActivity's interstitial. It clears, through the same
 * setInterstitialAd setter, the slot that support.AdLoadListener fills with role 11.
 */
package support;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.TextTranslateActivity;

/** TextTranslateActivity's interstitial (role 11) is used up once shown: dismissed, the next one is loaded. */
public final class AdShowListener extends FullScreenContentCallback {
    public final TextTranslateActivity activity;
    public final int role;

    public AdShowListener(TextTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.setInterstitialAd(null);
        // The slot is cleared before the reload, so only the new load's callback fills it again.
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // A failed show clears the ad and does not reload.
        activity.setInterstitialAd(null);
    }
}
