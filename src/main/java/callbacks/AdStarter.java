/*
 * Loads a banner into the camera screen's top or bottom container with the admob_banner unit id.
 */
package callbacks;

import all.language.translator.hub.kazakhtolithuaniantranslator.CameraTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.R;

/** Shows CameraTranslateActivity's top (role 0) or bottom (role 1) banner. */
public final class AdStarter implements Runnable {
    public final CameraTranslateActivity activity;
    public final int role;

    public AdStarter(CameraTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void run() {
        // Any role other than 0 picks the bottom container.
        app.BannerRunnable.load(activity, role == 0 ? activity.adTopContainer : activity.adBottomContainer, activity.getString(R.string.admob_banner));
    }
}
