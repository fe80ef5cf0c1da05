/*
 * Tests the main screen under Robolectric: the rating dialog, the exit confirmation,
 * consent-driven ad setup with the privacy settings menu item, and how navigation taps advance
 * AdCounter.count and replace the interstitial. Each test starts with the counter at 0, MobileAds
 * marked uninitialized and no analytics default parameters, then builds and sets up a fresh
 * MainActivity. dialog idles the main looper so a posted dialog is showing before it reads the
 * latest one and checks its title.
 */
package all.language.translator.hub.kazakhtolithuaniantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import util.AdCounter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        AdCounter.count = 0;
        // These values are static and outlive a test, so they are cleared before the screen starts
        // its consent and ad setup.
        MobileAds.initialized = false;
        FirebaseAnalytics.getInstance(null).setDefaultEventParameters(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private static AlertDialog dialog(String title) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    @Test
    public void rateUsShowsTheRatingDialogWhichTheFirstLaunchDoesNot() {
        SharedPreferences rating = main.getSharedPreferences("awesome_app_rate", 0);
        // The first launch stores the rating thresholds of five launches, five more launches and
        // four days; one launch is below them, so no dialog shows yet.
        assertEquals(5, rating.getInt("minimum_launch_times", 0));
        assertEquals(5, rating.getInt("minimum_launch_times_to_show_again", 0));
        assertEquals(4, rating.getInt("minimum_days_to_show_again", 0));
        assertNull(ShadowDialog.getLatestDialog());
        main.findViewById(R.id.rateus).performClick();
        dialog("Rate us");
        // Rate us opens only the dialog: no screen starts and the counter stays at 0.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, AdCounter.count);
    }

    @Test
    public void backAsksBeforeLeavingAndHidesTheBannersMeanwhile() {
        main.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = dialog("Do you want to exit?");
        // Both banner containers hide while the exit dialog is up and come back when it is
        // cancelled.
        assertEquals(View.GONE, main.adTopViewContainer.getVisibility());
        assertEquals(View.GONE, main.adViewContainer.getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, main.adTopViewContainer.getVisibility());
        assertEquals(View.VISIBLE, main.adViewContainer.getVisibility());
        assertFalse(main.isFinishing());

        main.getOnBackPressedDispatcher().onBackPressed();
        dialog("Do you want to exit?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        // Finishing does not by itself run the rest of the lifecycle, so the controller drives it
        // to destroy.
        controller.pause().stop().destroy();
    }

    @Test
    public void consentStartsTheAdsAndTheMenuOpensHistoryAndPrivacySettingsOnlyWhenRequired() {
        // isLoadingAds is already set after setup, but MobileAds becomes initialized later, so the
        // test waits for it.
        assertTrue(main.isLoadingAds.get());
        Screens.waitFor(() -> MobileAds.initialized);
        Menu menu = main.toolbar.getMenu();
        assertTrue(menu.findItem(R.id.menu_privacy_settings).isVisible());

        main.onOptionsItemSelected(menu.findItem(R.id.texthistory));
        assertEquals(TextHistoryListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening history from the menu counts as one navigation.
        assertEquals(1, AdCounter.count);

        // Outside the EEA consent is not required, so there are no privacy settings to offer.
        ConsentInformation info = UserMessagingPlatform.getConsentInformation(main);
        // The consent info is reset and refreshed with the debug geography, then the menu is
        // rebuilt and the looper idled so the item's visibility reflects the new answer.
        info.reset();
        info.requestConsentInfoUpdate(main, new ConsentRequestParameters.Builder().setConsentDebugSettings(new ConsentDebugSettings.Builder(main)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA).build()).build(), () -> { }, error -> { });
        main.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.toolbar.getMenu().findItem(R.id.menu_privacy_settings).isVisible());
    }

    @Test
    public void navigationCountsTowardsTheInterstitialThresholds() {
        // count_increment 1, in_app_ads_count 2, load_ads_count 3, ads_count 5, count_reset 0
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(main);
        InterstitialAd ad = main.interstitialAd;
        assertNotNull(ad);
        // Six alphabet taps count 1 to 5 and then return to 0.
        int[] counts = {1, 2, 3, 4, 5, 0};
        for (int i = 0; i < counts.length; i++) {
            main.findViewById(R.id.learnalphabet).performClick();
            assertEquals(counts[i], AdCounter.count);
            // Analytics default parameters are set from the third tap, at count 3, and stay set.
            assertEquals(i >= 2, analytics.defaultEventParameters != null);
            // The interstitial object changes only on the fourth tap, at count 4, and the sixth,
            // at count 0; every other tap keeps the same one.
            if (i == 3 || i == 5) {
                // loaded anew at load_ads_count, and shown then replaced at ads_count
                assertNotSame(ad, main.interstitialAd);
                ad = main.interstitialAd;
            }
            assertSame(ad, main.interstitialAd);
        }
    }
}
