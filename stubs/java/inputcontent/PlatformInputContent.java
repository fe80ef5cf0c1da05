// Stands in for AndroidX core's API 25 InputContentInfoCompat implementation: it holds the platform InputContentInfo.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class PlatformInputContent {
    public final InputContentInfo info;

    public PlatformInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}
