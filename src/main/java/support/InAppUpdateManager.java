/*
 * Wraps a Play AppUpdateManager for one activity. start registers installListener and asks for the
 * update info, which UpdateCallback with role 0 uses to call startUpdate for a flexible update.
 * When a flexible download finishes, installListener calls showRestart, whose Snackbar action
 * completes the install. UpdateCallback's other role can call the same two methods.
 */
package support;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import app.core.ActivityResultHandler;
import main.UpdateCallback;

/** Play in-app updates for an activity: starts an available update and offers a restart once it is downloaded. */
public final class InAppUpdateManager {
    private final Activity activity;
    public final AppUpdateManager appUpdateManager;
    /**
     * Registered in start. It reacts only to the DOWNLOADED status and ignores every other install
     * state.
     */
    public final InstallStateUpdatedListener installListener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showRestart();
        }
    };

    public InAppUpdateManager(Activity activity) {
        this.activity = activity;
        appUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    public void start() {
        appUpdateManager.registerListener(installListener);
        // The info request is asynchronous. UpdateCallback runs only if the request succeeds, and
        // nothing happens on failure because no failure listener is added.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new ActivityResultHandler(15, new UpdateCallback(this, 0)));
    }

    public void startUpdate(AppUpdateInfo info, int updateType) {
        try {
            // 500 is the request code that the update flow's result returns to the activity with.
            appUpdateManager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(updateType), 500);
        } catch (IntentSender.SendIntentException e) {
            // A flow that cannot start is only logged, so the update is skipped for this check.
            Log.w("InAppUpdateManager", "Update flow failed to start", e);
        }
    }

    public void showRestart() {
        // LENGTH_INDEFINITE keeps the bar on screen until the user acts. Its Restart action calls
        // completeUpdate to install the downloaded update.
        Snackbar.make(activity.findViewById(android.R.id.content), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
                .setAction("Restart", view -> appUpdateManager.completeUpdate())
                .show();
    }
}
