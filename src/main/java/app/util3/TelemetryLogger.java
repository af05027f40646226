package app.util3;

import android.util.Log;

/**
 * Debug lines of the audio device and recorder code.
 */
public final class TelemetryLogger {
    private static final String TAG = "Telemetry";

    private TelemetryLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /** Marks that the given component passed this point. */
    public static void trace(String component) {
        Log.v(TAG, component);
    }
}
