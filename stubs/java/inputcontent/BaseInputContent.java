// Stands in for AndroidX core's pre-API 25 InputContentInfoCompat implementation: it holds the three values.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public final class BaseInputContent {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public BaseInputContent(Uri contentUri, ClipDescription description, Uri linkUri, int type) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
