package logging;

import android.util.Log;

/**
 * Tagged log lines that take their value apart from the text: the transport backend's request log
 * and the location proxy's message log, written to the Android log.
 */
public final class LogHelper {
    private LogHelper() {
    }

    /** The tag that the platform log is asked about and written under. */
    public static String tag(String name) {
        return name;
    }

    /** Logs message with the exception at error level. */
    public static void error(Throwable e, String tag, String message) {
        Log.e(tag, message, e);
    }

    /** Logs format filled with value at debug level, when the tag is loggable at that level. */
    public static void debug(Object value, String tag, String format) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, value));
        }
    }

    /** Logs the text in prefix followed by value, at info level. */
    public static void logValue(int value, String tag, StringBuilder prefix) {
        Log.i(tag, prefix.append(value).toString());
    }
}
