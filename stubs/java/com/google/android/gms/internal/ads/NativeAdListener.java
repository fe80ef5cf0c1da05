// Stand-in for a Mobile Ads SDK internal: the native-ad listener wrapper (role 1) around the app's callback.
package com.google.android.gms.internal.ads;

import helpers.NativeAdCallback;

public final class NativeAdListener {
    private final NativeAdCallback callback;

    public NativeAdListener(int role, NativeAdCallback callback) {
        this.callback = callback;
    }

    public void onNativeAdLoaded() {
        callback.onNativeAdLoaded();
    }
}
