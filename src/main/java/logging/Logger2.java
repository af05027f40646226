package logging;

import android.util.Log;

/**
 * Tagged log lines of the location and file helpers, written to the Android log.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /** Logs, at verbose level, the method and line that called it. */
    public static void trace() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // [0] is getStackTrace and [1] this method, so [2] is the caller.
        Log.v("Logger2", stack.length > 2 ? stack[2].toString() : "trace");
    }
}
