/*
 * Runnable that passes one of ImageTranslateActivity's ad containers and the AdmobBannerTest
 * string resource to app.BannerRunnable.load.
 */
package support;

import all.language.translator.hub.kazakhtolithuaniantranslator.ImageTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.R;

/** Shows ImageTranslateActivity's top (role 0) or bottom (role 1) banner. */
public final class ShowBannerTask implements Runnable {
    public final ImageTranslateActivity activity;
    public final int role;

    public ShowBannerTask(ImageTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void run() {
        // Role 0 selects adtopviewcontainer; any other role selects adContainerView.
        app.BannerRunnable.load(activity, role == 0 ? activity.adtopviewcontainer : activity.adContainerView, activity.getString(R.string.AdmobBannerTest));
    }
}
