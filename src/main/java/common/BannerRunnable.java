/*
 * Runnable that hands one of VoiceChat's two ad containers to the shared app.BannerRunnable.load
 * helper, using the admob_banner string resource as the ad unit.
 */
package common;

import all.language.translator.hub.kazakhtolithuaniantranslator.R;
import all.language.translator.hub.kazakhtolithuaniantranslator.VoiceChatTranslateActivity;

/** Loads VoiceChat's banner into its top (role 0) or bottom (role 1) container. */
public final class BannerRunnable implements Runnable {
    private final VoiceChatTranslateActivity activity;
    private final int role;

    public BannerRunnable(VoiceChatTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void run() {
        // Role 0 selects adtopviewcontainer; any other value, not just 1, selects adContainerView.
        app.BannerRunnable.load(activity, role == 0 ? activity.adtopviewcontainer : activity.adContainerView, activity.getString(R.string.admob_banner));
    }
}
