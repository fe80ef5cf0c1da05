package core;

import all.language.translator.hub.kazakhtolithuaniantranslator.AIVoiceChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.R;

/** Puts an adaptive banner into AIVoiceChat's top (role 0) or bottom (role 1) container and loads it. */
public final class BannerRunnable implements Runnable {
    private final AIVoiceChatTranslateActivity activity;
    private final int role;

    public BannerRunnable(AIVoiceChatTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void run() {
        // Role 0 fills the top container and any other role the bottom one; both use the
        // admob_banner unit id.
        app.BannerRunnable.load(activity, role == 0 ? activity.adtopviewcontainer : activity.adContainerView, activity.getString(R.string.admob_banner));
    }
}
