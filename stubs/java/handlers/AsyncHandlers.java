// Stands in for AndroidX core's HandlerCompat: on API 28 and later an async Handler is the platform's.
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlers {
    private AsyncHandlers() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
