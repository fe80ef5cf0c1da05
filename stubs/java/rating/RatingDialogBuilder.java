// Stand-in for the app-rating dialog library's builder: a rate/later dialog or Play in-app review.
package rating;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import com.google.android.play.core.review.ReviewManager;
import ratingui.ReviewTitle;

/**
 * Shows a dialog titled from config.title that opens the app's Play Store page, or the Play in-app
 * review when config asks for it; showIfMeetsConditions counts launches in SharedPreferences,
 * waits for the launch and setMode day thresholds, then resets the launch count and records the
 * showing time.
 */
public final class RatingDialogBuilder {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Activity activity;
    private int minimumDays;
    public Config config = new Config();
    public ReviewManager reviewManager;

    public RatingDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public static final class Config {
        public ReviewTitle title;
        public boolean useGoogleInAppReview;
        public Object inAppReviewListener;
    }

    // Puts the dialog options back to their defaults.
    public void applyDefaults() {
        config = new Config();
    }

    public void setMode(int days) {
        minimumDays = days;
    }

    public void showNow() {
        new AlertDialog.Builder(activity)
                .setTitle(config.title.text)
                .setPositiveButton("Rate now", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()))))
                .setNegativeButton("Later", null)
                .show();
    }

    // Counts a launch; shows once enough launches and days have passed since the first launch, or,
    // once shown, since the last showing (with the "show again" thresholds).
    public void showIfMeetsConditions() {
        SharedPreferences prefs = activity.getSharedPreferences("awesome_app_rate", 0);
        long now = System.currentTimeMillis();
        long firstLaunch = prefs.getLong("first_launch", now);
        boolean shown = prefs.contains("last_shown");
        int launches = prefs.getInt("launch_times", 0) + 1;
        prefs.edit().putLong("first_launch", firstLaunch).putInt("launch_times", launches).apply();
        int minimumLaunches = prefs.getInt(shown ? "minimum_launch_times_to_show_again" : "minimum_launch_times", 0);
        int days = shown ? prefs.getInt("minimum_days_to_show_again", minimumDays) : minimumDays;
        if (launches < minimumLaunches || now - prefs.getLong("last_shown", firstLaunch) < days * DAY) {
            return;
        }
        prefs.edit().putLong("last_shown", now).putInt("launch_times", 0).apply();
        if (config.useGoogleInAppReview) {
            reviewManager.requestReviewFlow().addOnSuccessListener(info -> reviewManager.launchReviewFlow(activity, info));
        } else {
            showNow();
        }
    }
}
