// Stands in for AndroidX core's ContentInfoCompat: it wraps the platform content.
package content;

import contentcompat.PlatformContentInfo;

public class ContentPayload {
    public final PlatformContentInfo content;

    public ContentPayload(PlatformContentInfo content) {
        this.content = content;
    }
}
