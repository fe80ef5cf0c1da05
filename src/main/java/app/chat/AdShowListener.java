package app.chat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.AITextChatTranslateActivity;

/** AITextChat's shown interstitial (role 0): once closed the next one loads; one that failed to show is dropped. */
public final class AdShowListener extends FullScreenContentCallback {
    private final AITextChatTranslateActivity activity;

    /**
     * Only AITextChat's interstitial is handled here.
     */
    public AdShowListener(AITextChatTranslateActivity activity, int role) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A shown interstitial cannot be shown again, so the field is cleared before the next load
        // fills it.
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show only drops the ad. Only a dismissal starts the next load.
        activity.interstitialAd = null;
    }
}
