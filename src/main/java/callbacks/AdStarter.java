package callbacks;

import all.language.translator.hub.kazakhtolithuaniantranslator.CameraTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.R;
import support.BannerLoader;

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
        if (role == 0) {
            activity.setTopBannerAdView(BannerLoader.show(activity, activity.adTopContainer, R.string.admob_banner));
        } else {
            activity.setBottomBannerAdView(BannerLoader.show(activity, activity.adBottomContainer, R.string.admob_banner));
        }
    }
}
