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
        if (role == 0) {
            activity.setTopBannerAdView(BannerLoader.show(activity, activity.adtopviewcontainer, R.string.AdmobBannerTest));
        } else {
            activity.setBottomBannerAdView(BannerLoader.show(activity, activity.adContainerView, R.string.AdmobBannerTest));
        }
    }
}
