// Stands in for AndroidX core's ContentInfoCompat builder interface.
package content;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    ContentPayload build();

    void applyExtras(Bundle bundle);

    void setContentUri(Uri uri);

    void setCategory(int category);
}
