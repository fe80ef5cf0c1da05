// Stand-in for a Google Mobile Ads SDK internal: the static int DeferredTask kind 2 reads.
package com.google.android.gms.internal.ads;

public final class To {
    public static int a;

    private To() {
    }
}
