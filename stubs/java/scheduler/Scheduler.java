// Stands in for an HTTP client's task runner: the shared one hands out task queues.
package scheduler;

public final class Scheduler {
    public static final Scheduler shared = new Scheduler();

    public Listener newListener() {
        return new Listener();
    }
}
