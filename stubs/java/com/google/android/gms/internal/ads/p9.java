// Stand-in for a Mobile Ads SDK internal: the native-ad listener wrapper (role 1) around the app's callback.
package com.google.android.gms.internal.ads;

import helpers.NativeAdCallback;

public final class p9 {
    private final NativeAdCallback callback;

    public p9(int role, NativeAdCallback callback) {
        this.callback = callback;
    }

    public void onNativeAdLoaded() {
        callback.onNativeAdLoaded();
    }
}
