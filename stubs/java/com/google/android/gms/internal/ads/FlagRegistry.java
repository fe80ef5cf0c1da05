// Stand-in for a Mobile Ads SDK internal: the flag registry; off, native ads load on the calling thread.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class FlagRegistry {
    public static final AdFlag nativeAdBackgroundLoad = new AdFlag(false);

    public static void initialize(Context context) {
    }
}
