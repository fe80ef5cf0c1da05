package app;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import all.language.translator.hub.kazakhtolithuaniantranslator.R;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextDetailsActivity;
import app.core.ComponentHolder;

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
        FrameLayout container = role == 0 ? activity.adTopContainer : activity.adViewContainer;
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.ad_unic_id_banner_view));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = container.getWidth() > 0 ? container.getWidth() : metrics.widthPixels;
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (width / metrics.density)));
        container.addView(adView);
        adView.loadAd(new AdRequest(new ComponentHolder(26)));
        if (role == 0) {
            activity.topAdView = adView;
        } else {
            activity.bottomAdView = adView;
        }
    }
}
