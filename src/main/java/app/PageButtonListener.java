/*
 * Shifts TextDetailsActivity's currentIndex one step in the role's direction and redraws through
 * showCurrentCard.
 */
package app;

import android.view.View;

import all.language.translator.hub.kazakhtolithuaniantranslator.TextDetailsActivity;

/** TextDetails' prev (role 0) and next (role 1) buttons: move one card while one is there. */
public final class PageButtonListener implements View.OnClickListener {
    private final TextDetailsActivity activity;
    private final int role;

    public PageButtonListener(TextDetailsActivity activity, int role) {
        this.activity = activity;
        this.role = role;
    }

    @Override
    public void onClick(View view) {
        int index = activity.currentIndex + (role == 0 ? -1 : 1);
        // The bounds come from SubcategoryState.texts: with 3 texts at index 2, next gives 3 and
        // is ignored, and prev at 0 gives -1 and is ignored.
        if (index >= 0 && index < SubcategoryState.texts.size()) {
            activity.currentIndex = index;
            activity.showCurrentCard();
        }
    }
}
