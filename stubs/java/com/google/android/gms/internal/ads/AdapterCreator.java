// Stand-in for a Mobile Ads SDK internal: the mediation adapter creator.
package com.google.android.gms.internal.ads;

public final class AdapterCreator {
}
