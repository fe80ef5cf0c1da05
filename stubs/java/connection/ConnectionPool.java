// Stands in for an HTTP client's connection pool: its connections and the task queue that cleans it up.
package connection;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import scheduler.Listener;
import scheduler.Scheduler;

public class ConnectionPool {
    public final ConcurrentLinkedQueue<PooledConnection> connections = new ConcurrentLinkedQueue<>();
    public final Listener listener;

    public ConnectionPool(Scheduler scheduler, TimeUnit timeUnit) {
        listener = scheduler.newListener();
    }
}
