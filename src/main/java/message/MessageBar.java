/*
 * Builds a long-duration Snackbar on a view and returns it unshown, so callers must call show()
 * themselves.
 */
package message;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class MessageBar {
    private MessageBar() {
    }

    public static Snackbar make(View view, String text) {
        return Snackbar.make(view, text, Snackbar.LENGTH_LONG);
    }
}
