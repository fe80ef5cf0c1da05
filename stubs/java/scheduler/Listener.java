// Stands in for an HTTP client's task queue: pending tasks that cancelAll drops.
package scheduler;

import java.util.ArrayList;
import java.util.List;

public class Listener {
    public final List<Runnable> tasks = new ArrayList<>();

    public synchronized void cancelAll() {
        tasks.clear();
    }
}
