package main;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import all.language.translator.hub.kazakhtolithuaniantranslator.MainActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.R;
import app.core.ComponentHolder;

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
        FrameLayout container = role == 0 ? activity.adTopViewContainer : activity.adViewContainer;
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.admob_banner));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = container.getWidth() == 0 ? metrics.widthPixels : container.getWidth();
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (width / metrics.density)));
        container.addView(adView);
        adView.loadAd(new AdRequest(new ComponentHolder(26)));
        if (role == 0) {
            activity.topBannerAdView = adView;
        } else {
            activity.bottomBannerAdView = adView;
        }
    }
}
