// Stand-in for a Google Mobile Ads SDK internal: the holder DeferredTask kind 2 reaches its RD through.
package com.google.android.gms.internal.ads;

public final class Wb {
    public Object z;
}
