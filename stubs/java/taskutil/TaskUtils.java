// Stands in for Play services' Tasks helpers over settled tasks: a failed task, and one combining a list.
package taskutil;

import java.util.List;

import tasks.TaskImpl;

public final class TaskUtils {
    private TaskUtils() {
    }

    public static TaskImpl failed(Exception exception) {
        return new TaskImpl(null, exception, false);
    }

    // Canceled if any is, else failed with the first failure, else successful; the result is the list.
    public static TaskImpl allOf(List<TaskImpl> tasks) {
        Exception failure = null;
        boolean canceled = false;
        for (TaskImpl task : tasks) {
            canceled |= task.canceled;
            if (failure == null) {
                failure = task.getException();
            }
        }
        return new TaskImpl(tasks, canceled ? null : failure, canceled);
    }
}
