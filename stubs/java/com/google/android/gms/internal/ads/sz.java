// Stand-in for a Google Mobile Ads SDK internal: an item of the given code for UD.I.
package com.google.android.gms.internal.ads;

public final class sz {
    public final int code;

    public sz(int code) {
        this.code = code;
    }
}
