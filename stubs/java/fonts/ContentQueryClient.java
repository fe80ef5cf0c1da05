// Stands in for AndroidX core's font provider query client interface.
package fonts;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQueryClient {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
