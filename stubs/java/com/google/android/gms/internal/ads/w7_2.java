// Stand-in for a Mobile Ads SDK internal: a boolean flag.
package com.google.android.gms.internal.ads;

public final class w7_2 {
    public final Boolean value;

    public w7_2(Boolean value) {
        this.value = value;
    }
}
