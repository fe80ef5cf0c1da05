package main;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import support.InAppUpdateManager;

/**
 * Acts on the update info: at start (role 0) starts an available update; on resume (role 1) resumes
 * an update already in progress, or offers a restart once a flexible update is downloaded.
 */
public final class UpdateCallback implements Function1<AppUpdateInfo, Unit> {
    private final InAppUpdateManager manager;
    private final int role;

    public UpdateCallback(InAppUpdateManager manager, int role) {
        this.manager = manager;
        this.role = role;
    }

    @Override
    public Unit invoke(AppUpdateInfo info) {
        if (role == 0) {
            // Role 0 starts only flexible updates, and only when Play allows that type for this
            // update.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                manager.startUpdate(info, AppUpdateType.FLEXIBLE);
            }
        } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            manager.startUpdate(info, AppUpdateType.IMMEDIATE);
        } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
            manager.showRestart();
        }
        return Unit.INSTANCE;
    }
}
