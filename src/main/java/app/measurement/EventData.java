package app.measurement;

/**
 * An event an EventTracker tracks.
 */
public final class EventData {
}
