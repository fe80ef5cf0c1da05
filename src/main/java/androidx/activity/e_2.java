package androidx.activity;

import androidx.fragment.app.FragmentActivity;

import contextaware.OnContextAvailableListener;

/**
 * Ignores the activity passed in and always uses the one given at construction.
 */
public final class e_2 implements OnContextAvailableListener {
    public final FragmentActivity a;

    public e_2(FragmentActivity fragmentActivity) {
        this.a = fragmentActivity;
    }

    @Override
    public final void onContextAvailable(ComponentActivity componentActivity) {
        ComponentActivity.b(this.a);
    }
}
