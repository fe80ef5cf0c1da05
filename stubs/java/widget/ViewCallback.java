// Stands in for a view library's change callback interface.
package widget;

public interface ViewCallback {
    void notifyChanged(int change);
}
