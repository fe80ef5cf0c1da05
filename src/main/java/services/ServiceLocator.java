/*
 * Static lookup that returns the ServiceClient a MeasurementHost holds in its client field.
 */
package services;

import app.measurement.MeasurementHost;
import app.measurement.ServiceClient;

public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static ServiceClient clientFor(MeasurementHost host) {
        return host.client;
    }
}
