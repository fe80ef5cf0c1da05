// Stands in for RecyclerView's view bounds check callback interface (horizontal).
package recycler;

import android.view.View;

public interface BoundsCheckCallback {
    View getChildAt(int index);

    int getChildCount();

    int getRemainingSpace();

    int getLeftOffset(View view);

    int getRightOffset(View view);
}
