package app.measurement;

/**
 * Tracks the current event of its host: the last one given to trackEvent, and when. pending holds
 * the work queued to track the next one.
 */
public final class EventTracker {
    public MeasurementHost host;
    public Runnable pending;
    public EventData current;
    public long currentTime;

    /**
     * Each call replaces the previous event and its time, so only the last one is kept.
     */
    public void trackEvent(EventData event, boolean flag, long time) {
        current = event;
        currentTime = time;
    }
}
