package core;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import all.language.translator.hub.kazakhtolithuaniantranslator.AIVoiceChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.R;
import app.core.ComponentHolder;

/** Puts an adaptive banner into AIVoiceChat's top (role 0) or bottom (role 1) container and loads it. */
public final class BannerRunnable implements Runnable {
    private final AIVoiceChatTranslateActivity activity;
    private final int role;

    public BannerRunnable(AIVoiceChatTranslateActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void run() {
        FrameLayout container = role == 0 ? activity.adtopviewcontainer : activity.adContainerView;
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.admob_banner));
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
