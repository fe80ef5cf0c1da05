package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Ignores the context passed in and always uses the one given at construction.
 */
public final class e_2 implements OnContextAvailableListener {
    public final FragmentActivity a;

    public e_2(FragmentActivity fragmentActivity) {
        this.a = fragmentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.a.getActivityResultRegistry().onRestoreInstanceState(this.a.getSavedStateRegistry().consumeRestoredStateForKey("android:support:activity-result"));
    }
}
