/*
 * Checks DeferredTask, a runnable whose constructor arguments, with a kind number where one is
 * given, decide what run does. Depending on the case it stores consent on a measurement manager,
 * records a tracked event and queues a client task, hands a value on to an ads object chain, or
 * writes to an entry's log. Each test builds a task, calls run directly and inspects the objects
 * it touched.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.internal.ads.RD;
import com.google.android.gms.internal.ads.UD;
import com.google.android.gms.internal.ads.Wb;
import com.google.android.gms.internal.ads.x3_2;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeferredTaskTest {
    @Test
    public void consentIsAppliedOnlyWithoutAGoogleAppId() {
        Bundle consent = new Bundle();
        MeasurementManager manager = new MeasurementManager();
        manager.host = new MeasurementHost("");
        // An empty google app id lets kind 0 store the bundle and its timestamp on the manager.
        new DeferredTask(consent, manager, 7L, 0).run();
        assertSame(consent, manager.consent);
        assertEquals(7L, manager.consentTime);

        manager = new MeasurementManager();
        manager.host = new MeasurementHost("1:123:android:abc");
        // With an app id set, consent stays null and the reason is logged.
        new DeferredTask(consent, manager, 7L, 0).run();
        assertNull(manager.consent);
        assertEquals("Using developer consent only; google app id found", ShadowLog.getLogsForTag("Measurement").get(0).msg);
    }

    @Test
    public void trackingClearsPendingThenQueuesTheClientTask() {
        EventTracker tracker = new EventTracker();
        tracker.host = new MeasurementHost("");
        EventData event = new EventData();
        DeferredTask task = new DeferredTask(tracker, event, 9L, 1);
        tracker.pending = task;
        // run clears pending before it returns, but the client task is only posted, so done stays
        // empty until the main looper idles and then holds 24.
        task.run();
        assertSame(event, tracker.current);
        assertEquals(9L, tracker.currentTime);
        assertNull(tracker.pending);
        assertTrue(tracker.host.client.done.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(24), tracker.host.client.done);
    }

    @Test
    public void kindTwoDispatchesToTheAdsEventOwner() {
        UD ud = new UD();
        RD rd = new RD();
        rd.x = ud;
        Wb wb = new Wb();
        wb.z = rd;
        Object value = new Object();
        // The three-argument task reaches ud through wb.z and rd.x; while ud.c0 differs from the
        // value only ud.N is set, and once they match ud.I gets code 26 and a sent entry with code
        // 24.
        new DeferredTask(wb, value, 5L).run();
        assertEquals(26, ud.N.code);
        assertSame(value, ud.N.event.value);
        assertEquals(5L, ud.N.event.time);
        assertTrue(ud.I.sent.isEmpty());

        ud.c0 = value;
        new DeferredTask(wb, value, 5L).run();
        assertEquals(26, ud.I.code);
        assertEquals(24, ud.I.sent.get(0).code);
    }

    @Test
    public void otherKindsWriteToTheEntryLog() {
        x3_2 entry = new x3_2();
        new DeferredTask(entry, "open", 3L, 5).run();
        assertEquals(Arrays.asList("open 3", entry.toString()), entry.x.lines);
    }
}
