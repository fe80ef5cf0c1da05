/*
 * Loads a banner into one of two containers of the history screen, both with the same ad unit id.
 */
package callbacks;

import all.language.translator.hub.kazakhtolithuaniantranslator.R;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextHistoryActivity;

/** Puts an adaptive banner into TextHistory's top (role 0) or bottom (role 1) container. */
public final class AdBannerRunnable implements Runnable {
    private final TextHistoryActivity activity;
    private final int role;

    public AdBannerRunnable(TextHistoryActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void run() {
        // Any role other than 0 picks the bottom container; app.BannerRunnable.load gets the
        // activity, the container and the unit id.
        app.BannerRunnable.load(activity, role == 0 ? activity.topAdContainer : activity.bottomAdContainer, activity.getString(R.string.app_banner_ad_unitId));
    }
}
