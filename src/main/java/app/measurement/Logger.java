package app.measurement;

import android.util.Log;

/**
 * The measurement log: debug and info lines go to the Android log under the tag "Measurement".
 */
public final class Logger {
    public final Level debug = new Level(Log.DEBUG);
    public final Level info = new Level(Log.INFO);

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            // Every level logs under the one tag "Measurement". Only the priority differs.
            Log.println(priority, "Measurement", message);
        }
    }
}
