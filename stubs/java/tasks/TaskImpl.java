// Stands in for Play services' task implementation: a settled task with its result, failure or cancellation.
package tasks;

public class TaskImpl {
    public final Object result;
    public final Exception exception;
    public final boolean canceled;

    public TaskImpl(Object result, Exception exception, boolean canceled) {
        this.result = result;
        this.exception = exception;
        this.canceled = canceled;
    }

    public boolean isSuccessful() {
        return !canceled && exception == null;
    }

    public Exception getException() {
        return exception;
    }
}
