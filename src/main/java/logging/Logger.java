package logging;

import android.util.Log;

/**
 * A log sink: d, i and e write one line at their level. debug and log are the static shortcuts
 * that write to the platform log directly.
 */
public interface Logger {
    void d(String tag, String message);

    void i(String tag, String message);

    void e(String tag, String message);

    static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
