/*
 * Runnable that passes one of VoiceTranslateActivity's banner containers and the admob_banner ad
 * unit string to app.BannerRunnable.load.
 */
package helpers;

import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.R;

/** Shows VoiceTranslateActivity's top (role 0) or bottom (role 1) banner. */
public final class ShowBannerRunnable implements Runnable {
    public final VoiceTranslateActivity activity;
    public final int role;

    public ShowBannerRunnable(VoiceTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void run() {
        // Role 0 means adTopContainer; every other role value falls through to adBottomContainer.
        app.BannerRunnable.load(activity, role == 0 ? activity.adTopContainer : activity.adBottomContainer, activity.getString(R.string.admob_banner));
    }
}
