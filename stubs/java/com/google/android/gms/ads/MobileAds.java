// Stand-in for Google Mobile Ads' MobileAds: records that the SDK was initialised.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        // Only sets a flag; the SDK initializes asynchronously.
        initialized = true;
    }
}
