/*
 * Runs lifecycle work for a FragmentActivity, with the work fixed by kind at construction. Kind 0
 * tears down per-activity state on ON_DESTROY, kind 1 cancels pending input on ON_STOP, and any
 * other kind sets up the ViewModel store on its first event and then unregisters itself.
 */
package androidx.activity;

import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer whose behaviour is picked by kind. Values 0 and 1 each react to one event; any
 * other value reacts to the first event of any kind.
 */
public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    public final int kind;
    public final FragmentActivity activity;

    public ActivityLifecycleObserver(FragmentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ((ComponentActivity) this.activity).mContextAwareHelper.clearAvailableContext();
                    // During a configuration change the store is kept, so ViewModels survive into
                    // the recreated activity; a real finish clears it.
                    if (!this.activity.isChangingConfigurations()) {
                        this.activity.getViewModelStore().clear();
                    }
                    ComponentActivity.ReportFullyDrawnExecutorApi16Impl reportFullyDrawnExecutor = (ComponentActivity.ReportFullyDrawnExecutorApi16Impl) ((ComponentActivity) this.activity).mReportFullyDrawnExecutor;
                    // The report-fully-drawn executor is removed both as a posted callback and as
                    // a draw listener, so neither one fires after destroy.
                    this.activity.getWindow().getDecorView().removeCallbacks(reportFullyDrawnExecutor);
                    this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(reportFullyDrawnExecutor);
                    return;
                }
                return;
            case 1:
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = this.activity.getWindow();
                    View view = null;
                    if (window != null) {
                        // peekDecorView returns null when no decor view exists yet, so this step
                        // never forces one to be created.
                        view = window.peekDecorView();
                    }
                    if (view != null) {
                        view.cancelPendingInputEvents();
                        return;
                    }
                    return;
                }
                return;
            default:
                ComponentActivity componentActivity = this.activity;
                // Runs on whichever event arrives first, then removes this observer so the store
                // is set up only once.
                componentActivity.ensureViewModelStore();
                componentActivity.getLifecycle().removeObserver(this);
                return;
        }
    }
}
