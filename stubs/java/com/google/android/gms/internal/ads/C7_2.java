// Stand-in for a Mobile Ads SDK internal: the flag registry; off, native ads load on the calling thread.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class C7_2 {
    public static final w7_2 Aa = new w7_2(false);

    public static void a(Context context) {
    }
}
