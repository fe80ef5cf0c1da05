// Stands in for Play services' task success listener.
package tasks;

public interface SuccessListener {
    void signal(Object result);
}
