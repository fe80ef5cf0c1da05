// Stand-in for a Mobile Ads SDK internal: a boolean flag.
package com.google.android.gms.internal.ads;

public final class AdFlag {
    public final Boolean value;

    public AdFlag(Boolean value) {
        this.value = value;
    }
}
