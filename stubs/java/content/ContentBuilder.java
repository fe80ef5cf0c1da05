// Stands in for AndroidX core's ContentInfoCompat builder interface.
package content;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    ContentPayload build();

    void setExtras(Bundle bundle);

    void setLinkUri(Uri uri);

    void setFlags(int flags);
}
