package support;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import all.language.translator.hub.kazakhtolithuaniantranslator.R;
import all.language.translator.hub.kazakhtolithuaniantranslator.TextTranslateActivity;
import app.core.ComponentHolder;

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
        if (role == 0) {
            activity.setTopAdView(show(activity, activity.getAdTopContainer(), R.string.top_banner_id));
        } else {
            activity.setBottomAdView(show(activity, activity.getAdBottomContainer(), R.string.top_banner_id));
        }
    }

    /** Loads an adaptive banner as wide as the container (the screen, before layout) into it. */
    public static AdView show(Activity activity, FrameLayout container, int adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(adUnitId));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = container.getWidth() > 0 ? container.getWidth() : metrics.widthPixels;
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (width / metrics.density)));
        container.addView(adView);
        adView.loadAd(new AdRequest(new ComponentHolder(26)));
        return adView;
    }
}
