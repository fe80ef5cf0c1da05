package app.chat;

import all.language.translator.hub.kazakhtolithuaniantranslator.AITextChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.R;

/** Puts an adaptive banner into AITextChat's top (role 0) or bottom (role 1) container and loads it. */
public final class BannerLoader implements Runnable {
    private final AITextChatTranslateActivity activity;
    private final int role;

    public BannerLoader(AITextChatTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void run() {
        // Any role other than 0 takes the bottom container. Both banners load the same adaptive
        // unit id.
        app.BannerRunnable.load(activity, role == 0 ? activity.topAdContainer : activity.bottomAdContainer, activity.getString(R.string.ad_mob_adaptive_banner_id));
    }
}
