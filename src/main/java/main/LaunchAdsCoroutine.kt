package main

import all.language.translator.hub.kazakhtolithuaniantranslator.MainActivity
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope

/** Starts the Mobile Ads SDK off the main thread, then loads the ads on it. */
class LaunchAdsCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This call blocks, so it runs here and off the UI thread.
        MobileAds.initialize(activity)
        // Interstitial loading is posted to the UI thread.
        activity.runOnUiThread { activity.loadInterstitialAd() }
    }
}
