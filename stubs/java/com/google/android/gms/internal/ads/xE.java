// Stand-in for a Google Mobile Ads SDK internal: the event info UD.N hands out.
package com.google.android.gms.internal.ads;

public final class xE {
}
