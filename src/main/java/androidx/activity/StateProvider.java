package androidx.activity;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry.SavedStateProvider;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;

/**
 * One provider class serves two sources. Kind 0 saves the activity's state; any other kind casts
 * the source to SavedStateHandle, so a mismatched pair fails with ClassCastException.
 */
public final class StateProvider implements SavedStateProvider {
    public final int kind;
    public final Object source;

    public StateProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Bundle saveState() {
        // The source must be a FragmentActivity for kind 0 and a SavedStateHandle for any other
        // kind.
        switch (this.kind) {
            case 0:
                // Saved under the same key ResultRegistryRestorer consumes, so this bundle is what
                // it restores.
                return ((FragmentActivity) this.source).getSavedStateRegistry().getSavedStateProvider("android:support:activity-result").saveState();
            default:
                return ((SavedStateHandle) this.source).savedStateProvider().saveState();
        }
    }
}
