/*
 * When the activity's context becomes available, restores its activity-result registry from the
 * saved-state bundle kept under "android:support:activity-result".
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Ignores the context passed in and always uses the one given at construction.
 */
public final class ResultRegistryRestorer implements OnContextAvailableListener {
    public final FragmentActivity activity;

    public ResultRegistryRestorer(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // consumeRestoredStateForKey hands the bundle out once and then drops it, so a later call
        // for the same key gets null.
        this.activity.getActivityResultRegistry().onRestoreInstanceState(this.activity.getSavedStateRegistry().consumeRestoredStateForKey("android:support:activity-result"));
    }
}
