package app.measurement;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs its task once on the main thread after a delay; scheduling again replaces the earlier run.
 */
public final class Scheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;

    public Scheduler(Runnable task) {
        this.task = task;
    }

    public void schedule(long delayMs) {
        // Removing first keeps at most one pending run, and the delay counts from this call.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMs);
    }
}
