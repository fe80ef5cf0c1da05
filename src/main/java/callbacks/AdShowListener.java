/*
 * Reacts to the end of the history screen's interstitial.
 */
package callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.TextHistoryActivity;

/** TextHistory's interstitial (role 9, its only one): drops the shown ad and loads the next. */
public final class AdShowListener extends FullScreenContentCallback {
    private final TextHistoryActivity activity;

    public AdShowListener(TextHistoryActivity activity, int role) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing the field first means the slot holds either nothing or the ad that loadAd
        // brings next.
        activity.setMInterstitialAd(null);
        activity.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show drops the ad and requests no other.
        activity.setMInterstitialAd(null);
    }
}
