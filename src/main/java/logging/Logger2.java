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
        // The caller is the first frame after this class's own: on a phone (ART) [0] is VMStack and
        // [1] getStackTrace, on the JVM (Robolectric, the app's host here) [0] is getStackTrace.
        int i = 0;
        while (i < stack.length && !Logger2.class.getName().equals(stack[i].getClassName())) i++;
        while (i < stack.length && Logger2.class.getName().equals(stack[i].getClassName())) i++;
        Log.v("Logger2", i < stack.length ? stack[i].toString() : "trace");
    }
}
