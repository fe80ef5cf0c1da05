/*
 * Checks that the consent preference listener reacts only to the IABTCF_TCString key, logging once
 * under the Measurement tag and running the owner's scheduler 500 ms later on the main looper.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsentPreferenceListenerTest {
    @Test
    public void onlyTheTcStringKeyLogsAndSchedulesIn500Ms() {
        List<String> runs = new ArrayList<>();
        ConsentPreferenceListener listener = new ConsentPreferenceListener();
        // The listener reaches the scheduler through its owner, so both are set before any change
        // is reported.
        listener.owner = new MeasurementManager();
        listener.owner.scheduler = new Scheduler(() -> runs.add("run"));

        listener.onSharedPreferenceChanged(null, "IABTCF_gdprApplies");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(runs.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Measurement").isEmpty());

        listener.onSharedPreferenceChanged(null, "IABTCF_TCString");
        assertEquals("IABTCF_TCString change picked up in listener.", ShadowLog.getLogsForTag("Measurement").get(0).msg);
        // 499 ms is one short of the delay, so nothing runs; the next millisecond reaches 500 and
        // the scheduled run happens once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(runs.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs.size());
    }
}
