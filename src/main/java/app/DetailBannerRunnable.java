/*
 * Delegates to BannerRunnable.load with the banner unit id from resources. Role 0 uses
 * TextDetailsActivity's top container and any other role uses its adViewContainer.
 */
package app;

import all.language.translator.hub.kazakhtolithuaniantranslator.R;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextDetailsActivity;

/** Puts an adaptive banner into TextDetails' top (role 0) or bottom (role 1) container. */
public final class DetailBannerRunnable implements Runnable {
    private final TextDetailsActivity activity;
    private final int role;

    public DetailBannerRunnable(TextDetailsActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void run() {
        BannerRunnable.load(activity, role == 0 ? activity.adTopContainer : activity.adViewContainer, activity.getString(R.string.ad_unic_id_banner_view));
    }
}
