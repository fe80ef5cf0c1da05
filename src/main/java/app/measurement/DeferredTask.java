/*
 * Wraps one deferred action in a Runnable: kind picks the branch run() takes, and target, arg and
 * time are cast to the types that branch needs. Kind 0 applies a consent Bundle, kind 1 tracks an
 * event and queues a client task, kind 2 works on a Wb, and any other kind takes the default
 * branch.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.RD;
import com.google.android.gms.internal.ads.To;
import com.google.android.gms.internal.ads.UD;
import com.google.android.gms.internal.ads.Wb;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.sz;
import com.google.android.gms.internal.ads.x3_2;
import com.google.android.gms.internal.ads.xE;

import services.ServiceLocator;
import tasks.ClientTask;

// Runs one of several deferred operations, selected by kind.
public final class DeferredTask implements Runnable {

    /**
     * Fixed at construction; any value other than 0, 1 or 2 runs the default branch, which needs
     * arg to be an x3_2 and target a String.
     */
    public final int kind;
    public long time;
    public Object target;
    public Object arg;

    public DeferredTask(Object arg, Object target, long time, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
        this.time = time;
    }

    /**
     * Stores wb as target so that kind 2 can cast it back.
     */
    public DeferredTask(Wb wb, Object arg, long time) {
        this(arg, wb, time, 2);
    }

    /**
     * Builds kind 0 with null target and arg, so run() throws NullPointerException unless target
     * and arg are assigned first.
     */
    public DeferredTask() {
        this(null, null, 0L, 0);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MeasurementManager measurementManager = (MeasurementManager) target;
                String googleAppId = measurementManager.host.appInfo().getGoogleAppId();
                // TextUtils.isEmpty treats both null and "" as empty; the consent in arg is
                // applied only then, and otherwise it is just logged and dropped.
                if (TextUtils.isEmpty(googleAppId)) {
                    measurementManager.setConsent((Bundle) arg, 0, time);
                    break;
                } else {
                    measurementManager.logger().info.log("Using developer consent only; google app id found");
                    break;
                }
            case 1:
                EventTracker tracker = (EventTracker) arg;
                tracker.trackEvent((EventData) target, false, time);
                // pending is cleared only after trackEvent returns, so if that call throws,
                // pending stays set and no client task is queued.
                tracker.pending = null;
                ServiceClient client = ServiceLocator.clientFor(tracker.host);
                client.enqueue(new ClientTask(24, client, null, false));
                break;
            case 2:
                Wb wb = (Wb) target;
                wb.getClass();
                int ignored = To.a;
                UD ud = ((RD) wb.z).x;
                xE eventInfo = ud.N.h();
                ud.N.d(eventInfo, 26, new ss(eventInfo, arg, time));
                if (ud.c0 == arg) {
                    ud.I.c(26, new sz(24));
                    ud.I.b();
                }
                break;
            default:
                x3_2 entry = (x3_2) arg;
                entry.x.a((String) target, time);
                entry.x.b(entry.toString());
                break;
        }
    }
}
