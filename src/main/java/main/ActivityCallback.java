package main;

import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.ump.FormError;

import all.language.translator.hub.kazakhtolithuaniantranslator.MainActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.R;

/**
 * MainActivity's consent callback (starts the ads once they may be requested and shows the privacy
 * settings item when required) and the click listener of its popup (opens the privacy options form).
 */
public final class ActivityCallback implements ConsentManager.OnConsentGatheringCompleteListener, PopupMenu.OnMenuItemClickListener {
    private final MainActivity activity;

    public ActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void consentGatheringComplete(FormError error) {
        // An error is only logged; the checks below still run, because consent from an earlier
        // session may still allow ads.
        if (error != null) {
            Log.w("MainActivity", error.getErrorCode() + ": " + error.getMessage());
        }
        // Ads start only when consent allows them to be requested.
        if (activity.googleMobileAdsConsentManager.canRequestAds()) {
            activity.launchAdsJob();
        }
        if (activity.googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
            // Rebuilds the options menu so the privacy settings item can be shown.
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.privacy_settings) {
            // False passes other items on to other handlers.
            return false;
        }
        activity.googleMobileAdsConsentManager.showPrivacyOptionsForm(activity, formError -> {
            // A failure to show the form only produces a toast; nothing else changes.
            if (formError != null) {
                Toast.makeText(activity, formError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }
}
