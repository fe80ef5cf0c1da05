// Stand-in for a Google Mobile Ads SDK internal: holds the UD that DeferredTask kind 2 dispatches to.
package com.google.android.gms.internal.ads;

public final class RD {
    public UD x;
}
