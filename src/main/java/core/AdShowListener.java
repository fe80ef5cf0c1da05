package core;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.AIVoiceChatTranslateActivity;

/** AIVoiceChat's shown interstitial (role 1): once closed the next one loads; one that failed to show is dropped. */
public final class AdShowListener extends FullScreenContentCallback {
    private final AIVoiceChatTranslateActivity activity;

    public AdShowListener(AIVoiceChatTranslateActivity activity, int role) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A shown interstitial cannot be shown again, so it is dropped before the next is
        // requested.
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // No new request is made here, so none is kept until another load succeeds.
        activity.interstitialAd = null;
    }
}
