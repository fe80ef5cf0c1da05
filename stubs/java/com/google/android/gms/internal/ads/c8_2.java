// Stand-in for a Mobile Ads SDK internal: the background-load flag, off.
package com.google.android.gms.internal.ads;

public final class c8_2 {
    public static final c8_2 c = new c8_2();

    public Object s() {
        return false;
    }
}
