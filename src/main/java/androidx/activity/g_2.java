package androidx.activity;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.n_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.w_2;

/**
 * Lifecycle observer whose behaviour is picked by x. Values 0 and 1 each react to one event; any
 * other value reacts to the first event of any kind.
 */
public final class g_2 implements u_2 {
    public final int x;
    public final FragmentActivity y;

    public g_2(FragmentActivity fragmentActivity, int i) {
        this.x = i;
        this.y = fragmentActivity;
    }

    @Override
    public final void h(w_2 lifecycleOwner, n_2 event) {
        switch (this.x) {
            case 0:
                if (event == n_2.ON_DESTROY) {
                    // On destroy, the view model store call is skipped during configuration
                    // changes, so a recreated activity keeps the store. The executor is then
                    // detached from the decor view.
                    this.y.mContextAwareHelper.b = null;
                    if (!this.y.isChangingConfigurations()) {
                        this.y.getViewModelStore().a();
                    }
                    m_2 reportFullyDrawnExecutor = (m_2) this.y.mReportFullyDrawnExecutor;
                    Activity activity = reportFullyDrawnExecutor.A;
                    activity.getWindow().getDecorView().removeCallbacks(reportFullyDrawnExecutor);
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(reportFullyDrawnExecutor);
                    return;
                }
                return;
            case 1:
                if (event == n_2.ON_STOP) {
                    Window window = this.y.getWindow();
                    // peekDecorView does not create a decor view, so an activity that never built
                    // one is left alone.
                    View view = null;
                    if (window != null) {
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
                ComponentActivity componentActivity = this.y;
                componentActivity.ensureViewModelStore();
                componentActivity.getLifecycle().b(this);
                return;
        }
    }
}
