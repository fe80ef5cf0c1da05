// Stands in for a RecyclerView layout manager's view of its parent: children, paddings and the parent's width.
package recycler;

import android.view.View;
import android.view.ViewGroup;

public class RecyclerLayoutState {
    private final ViewGroup parent;
    public int width;

    public RecyclerLayoutState(ViewGroup parent) {
        this.parent = parent;
        width = parent.getWidth();
    }

    public View getChildAt(int index) {
        return parent.getChildAt(index);
    }

    public int getPaddingLeft() {
        return parent.getPaddingLeft();
    }

    public int getPaddingRight() {
        return parent.getPaddingRight();
    }
}
