/*
 * Runnable that hands one of TextTranslateActivity's banner containers to app.BannerRunnable.load,
 * using the top_banner_id string as the ad unit for both positions.
 */
package support;

import all.language.translator.hub.kazakhtolithuaniantranslator.R;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextTranslateActivity;

/** Shows TextTranslateActivity's top (role 0) or bottom (role 1) banner. */
public final class BannerLoader implements Runnable {
    public final TextTranslateActivity activity;
    public final int role;

    public BannerLoader(TextTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void run() {
        // Role 0 uses getAdTopContainer; any other role uses getAdBottomContainer.
        app.BannerRunnable.load(activity, role == 0 ? activity.getAdTopContainer() : activity.getAdBottomContainer(), activity.getString(R.string.top_banner_id));
    }
}
