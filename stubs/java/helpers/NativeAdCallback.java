// Stand-in for the native-ad loaded listener (role 18): the ad has nothing to show, so the dialog's view stays empty.
package helpers;

import android.app.Activity;
import android.view.View;

public final class NativeAdCallback {
    public NativeAdCallback(View adView, int role, Activity activity) {
    }

    public void onNativeAdLoaded() {
    }
}
