// Stand-in for a Mobile Ads SDK internal: the background-load switch, off.
package com.google.android.gms.internal.ads;

public final class BackgroundLoadSwitch {
    public static final BackgroundLoadSwitch instance = new BackgroundLoadSwitch();

    public Object value() {
        return false;
    }
}
