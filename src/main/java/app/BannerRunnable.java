/*
 * As a Runnable for TextChatTranslateActivity, picks the top or bottom container by role and hands
 * it to the static load method. DetailBannerRunnable and the chat banner loader reuse that same
 * method.
 */
package app;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import all.language.translator.hub.kazakhtolithuaniantranslator.R;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextChatTranslateActivity;
import app.core.ComponentHolder;

/** Loads TextChat's banner into its top (role 0) or bottom (role 1) container. */
public final class BannerRunnable implements Runnable {
    private final TextChatTranslateActivity activity;
    /**
     * Any role other than 0 selects the bottom container.
     */
    private final int role;

    public BannerRunnable(TextChatTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void run() {
        load(activity, role == 0 ? activity.adTopContainer : activity.adBottomContainer, activity.getString(R.string.ad_unic_id_banner_view));
    }

    // An anchored adaptive banner as wide as the container (the screen before layout), added to it and loaded.
    public static void load(Activity activity, FrameLayout container, String adUnitId) {
        AdView banner = new AdView(activity);
        banner.setAdUnitId(adUnitId);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Before layout the container's width is 0, so the screen width stands in.
        int width = container.getWidth() > 0 ? container.getWidth() : metrics.widthPixels;
        // The adaptive size takes dp: 1080 px at density 2.625 gives 411.43, truncated by the int
        // cast to 411.
        banner.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (width / metrics.density)));
        container.addView(banner);
        // The view is added to the container before loadAd, so it is already in place when the ad
        // arrives.
        banner.loadAd(new AdRequest(new ComponentHolder(26)));
    }
}
