// Stands in for AndroidX core's API 31 ContentInfoCompat implementation: it holds the platform ContentInfo.
package contentcompat;

import android.view.ContentInfo;

public class PlatformContentInfo {
    public final ContentInfo info;

    public PlatformContentInfo(ContentInfo info) {
        this.info = info;
    }
}
