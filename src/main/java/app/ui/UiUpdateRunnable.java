/*
 * Tells one chat adapter that a single position changed. RecyclerView then rebinds only that
 * bubble rather than the whole list.
 */
package app.ui;

import android.app.Activity;

import all.language.translator.hub.kazakhtolithuaniantranslator.AITextChatTranslateActivity;
import all.language.translator.hub.kazakhtolithuaniantranslator.AIVoiceChatTranslateActivity;

/** Redraws one AI chat bubble, by role: 2 AITextChatTranslateActivity, 3 AIVoiceChatTranslateActivity. */
public final class UiUpdateRunnable implements Runnable {
    private final int position;
    private final int role;
    private final Activity activity;

    public UiUpdateRunnable(int position, int role, Activity activity) {
        this.position = position;
        this.role = role;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any role other than 2 takes the voice branch, so the activity must match the role or the
        // cast throws ClassCastException.
        if (role == 2) {
            ((AITextChatTranslateActivity) activity).adapter.notifyItemChanged(position);
        } else {
            ((AIVoiceChatTranslateActivity) activity).adapter.notifyItemChanged(position);
        }
    }
}
