// Stands in for RecyclerView's view bounds check callback interface (horizontal).
package recycler;

import android.view.View;

public interface BoundsCheckCallback {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
