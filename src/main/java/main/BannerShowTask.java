/*
 * Runnable that passes one of MainActivity's ad containers and the admob_banner ad unit to
 * app.BannerRunnable.load.
 */
package main;

import all.language.translator.hub.kazakhtolithuaniantranslator.MainActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.R;

/** Loads an adaptive banner into MainActivity's top (role 0) or bottom (role 1) container. */
public final class BannerShowTask implements Runnable {
    private final MainActivity activity;
    private final int role;

    public BannerShowTask(MainActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void run() {
        // Only role 0 picks adTopViewContainer; any other value uses adViewContainer, the same
        // container DialogClickListener makes visible again.
        app.BannerRunnable.load(activity, role == 0 ? activity.adTopViewContainer : activity.adViewContainer, activity.getString(R.string.admob_banner));
    }
}
