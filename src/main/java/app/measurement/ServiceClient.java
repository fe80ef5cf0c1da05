package app.measurement;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the measurement service: queued tasks run in order on the main thread.
 */
public final class ServiceClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Kinds of the client tasks run so far, in order. */
    public final List<Integer> done = new ArrayList<>();

    public void enqueue(Runnable task) {
        // Posts to the main looper, so tasks run in post order and never inside the caller's call.
        handler.post(task);
    }
}
