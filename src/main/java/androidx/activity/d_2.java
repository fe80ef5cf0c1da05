package androidx.activity;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry.SavedStateProvider;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;

/**
 * One provider class serves two sources. Tag 0 saves the activity's state; any other tag casts b
 * to SavedStateHandle, so a mismatched pair fails with ClassCastException.
 */
public final class d_2 implements SavedStateProvider {
    public final int a;
    public final Object b;

    public d_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Bundle saveState() {
        switch (this.a) {
            case 0:
                return ((FragmentActivity) this.b).getSavedStateRegistry().getSavedStateProvider("android:support:activity-result").saveState();
            default:
                return ((SavedStateHandle) this.b).savedStateProvider().saveState();
        }
    }
}
