// Stand-in for the Mobile Ads SDK's flag reader: a flag reads as its value.
package adclient;

import com.google.android.gms.internal.ads.AdFlag;

public final class AdsFlags {
    public static final AdsFlags instance = new AdsFlags();
    public final AdsFlags flagReader = this;

    public Object read(AdFlag flag) {
        return flag.value;
    }
}
