package helpers;

import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.R;
import support.BannerLoader;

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
        if (role == 0) {
            activity.setTopAdView(BannerLoader.show(activity, activity.adTopContainer, R.string.admob_banner));
        } else {
            activity.setBottomAdView(BannerLoader.show(activity, activity.adBottomContainer, R.string.admob_banner));
        }
    }
}
