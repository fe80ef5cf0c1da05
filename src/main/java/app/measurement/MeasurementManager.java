package app.measurement;

import android.os.Bundle;

/**
 * Measurement front end: its host, its scheduler, its log and the consent last applied.
 */
public final class MeasurementManager {
    private final Logger logger = new Logger();
    public MeasurementHost host;
    public Scheduler scheduler;
    public Bundle consent;
    public int consentSource;
    public long consentTime;

    public Logger logger() {
        return logger;
    }

    /**
     * Replaces all three together. The bundle is kept as given, not copied or merged.
     */
    public void setConsent(Bundle consent, int source, long time) {
        this.consent = consent;
        this.consentSource = source;
        this.consentTime = time;
    }
}
