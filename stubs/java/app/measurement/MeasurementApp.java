// Stands in for the measurement SDK's process-wide app: made once from the first context, with its component.
package app.measurement;

import android.content.Context;

import measurement.AppComponent;

public final class MeasurementApp {
    private static MeasurementApp instance;
    public final AppComponent appComponent;

    private MeasurementApp(Context context) {
        appComponent = new AppComponent(context);
    }

    public static synchronized MeasurementApp obtain(Context context, Object options, Object id) {
        if (instance == null) {
            instance = new MeasurementApp(context.getApplicationContext());
        }
        return instance;
    }

    public static void ensureReady(AppComponent component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
