package callbacks;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import all.language.translator.hub.kazakhtolithuaniantranslator.R;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextHistoryActivity;
import app.core.ComponentHolder;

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
        FrameLayout container = role == 0 ? activity.topAdContainer : activity.bottomAdContainer;
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.app_banner_ad_unitId));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = container.getWidth() > 0 ? container.getWidth() : metrics.widthPixels;
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (width / metrics.density)));
        container.addView(adView);
        adView.loadAd(new AdRequest(new ComponentHolder(26)));
        if (role == 0) {
            activity.setTopAdView(adView);
        } else {
            activity.setBottomAdView(adView);
        }
    }
}
