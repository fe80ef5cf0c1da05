// Stands in for Play services' task continuation.
package tasks;

public interface TaskContinuation {
    Object processTask(TaskImpl task);
}
