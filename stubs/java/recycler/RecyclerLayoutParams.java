// Stands in for RecyclerView's layout params: margins plus the insets item decorations add.
package recycler;

import android.graphics.Rect;
import android.view.ViewGroup;

public class RecyclerLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public RecyclerLayoutParams(int width, int height) {
        super(width, height);
    }
}
