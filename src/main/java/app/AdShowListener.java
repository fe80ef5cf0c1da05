/*
 * Handles an interstitial's full-screen events for the screen chosen by role, clearing that
 * screen's ad field through AdLoadListener.store. A dismissal also starts a fresh load through the
 * screen, whose load callback fills the field again.
 */
package app;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.TextChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextDetailsActivity;

/** Drops the interstitial TextChat (role 7) or TextDetails (role 8) has shown, and loads the next once it is closed. */
public final class AdShowListener extends FullScreenContentCallback {
    private final Activity activity;
    private final int role;

    public AdShowListener(Activity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The field is cleared first, so an ad that has already been shown is not left in place
        // while the new one loads.
        AdLoadListener.store(activity, role, null);
        if (role == 7) {
            ((TextChatTranslateActivity) activity).loadInterstitialAd();
        } else {
            ((TextDetailsActivity) activity).loadInterstitialAd();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // There is no reload here: the field stays null until the screen loads again.
        AdLoadListener.store(activity, role, null);
    }
}
