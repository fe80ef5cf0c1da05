package app.chat;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import all.language.translator.hub.kazakhtolithuaniantranslator.AITextChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.R;
import app.core.ComponentHolder;

/** Puts an adaptive banner into AITextChat's top (role 0) or bottom (role 1) container and loads it. */
public final class BannerLoader implements Runnable {
    private final AITextChatTranslateActivity activity;
    private final int role;

    public BannerLoader(AITextChatTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void run() {
        FrameLayout container = role == 0 ? activity.topAdContainer : activity.bottomAdContainer;
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.ad_mob_adaptive_banner_id));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = container.getWidth() == 0 ? metrics.widthPixels : container.getWidth();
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
