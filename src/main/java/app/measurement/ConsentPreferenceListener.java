/*
 * Listens for shared-preference changes and, only when the IABTCF_TCString key changes, logs a
 * debug line and has the owner's scheduler schedule with the value 500.
 */
package app.measurement;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class ConsentPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public MeasurementManager owner;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        MeasurementManager measurementManager = owner;
        // getClass() throws NullPointerException when owner is unset, so owner must be assigned
        // before this listener is registered.
        measurementManager.getClass();
        if ("IABTCF_TCString".equals(key)) {
            measurementManager.logger().debug.log("IABTCF_TCString change picked up in listener.");
            Scheduler scheduler = measurementManager.scheduler;
            Preconditions.checkNotNull(scheduler);
            scheduler.schedule(500L);
        }
    }
}
