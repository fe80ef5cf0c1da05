// Stands in for Play services' task canceled listener.
package tasks;

public interface CancelListener {
    void notifyDone();
}
