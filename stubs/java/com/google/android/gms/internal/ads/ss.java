// Stand-in for a Google Mobile Ads SDK internal: an event of DeferredTask kind 2, with its info, value and time.
package com.google.android.gms.internal.ads;

public final class ss {
    public final xE info;
    public final Object value;
    public final long time;

    public ss(xE info, Object value, long time) {
        this.info = info;
        this.value = value;
        this.time = time;
    }
}
