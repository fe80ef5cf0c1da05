/*
 * Passes an AdMob interstitial load result into a field on one of two screens: success stores the
 * ad and failure stores null. Both go through store, which AdShowListener also uses to clear the
 * field.
 */
package app;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import all.language.translator.hub.kazakhtolithuaniantranslator.TextChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextDetailsActivity;

/** Keeps the interstitial a load gives TextChat (role 7) or TextDetails (role 8); null when the load fails. */
public final class AdLoadListener extends InterstitialAdLoadCallback {
    private final Activity activity;
    /**
     * Any role other than 7 is treated as TextDetails, so the activity must be of that class or
     * the cast throws.
     */
    private final int role;

    public AdLoadListener(Activity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        store(activity, role, ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Storing null on failure leaves the screen with no ad rather than a stale one.
        store(activity, role, null);
    }

    /**
     * Static and package-private so AdShowListener reuses the same mapping from role to field.
     */
    static void store(Activity activity, int role, InterstitialAd ad) {
        if (role == 7) {
            ((TextChatTranslateActivity) activity).interstitialAd = ad;
        } else {
            ((TextDetailsActivity) activity).interstitialAd = ad;
        }
    }
}
