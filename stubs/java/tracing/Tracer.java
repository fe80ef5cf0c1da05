// Stands in for a tracing library: it counts the tasks started.
package tracing;

import java.util.concurrent.atomic.AtomicLong;

public final class Tracer {
    public static final Tracer impl = new Tracer();
    public static final AtomicLong started = new AtomicLong();

    public static void startTask() {
        started.incrementAndGet();
    }
}
