// Stand-in for a Google Mobile Ads SDK internal class: only the string helper ServerAddress calls.
package com.google.android.gms.internal.ads;

public final class nn {
    private nn() {
    }

    public static String h(String prefix, int value) {
        return prefix + value;
    }
}
