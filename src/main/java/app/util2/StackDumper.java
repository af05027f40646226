package app.util2;

import android.util.Log;

/**
 * Writes the calling thread's stack to the debug log, to show who reached a code path.
 */
public final class StackDumper {
    private StackDumper() {
    }

    public static void dumpStackTrace() {
        Log.d("StackDumper", Log.getStackTraceString(new Throwable("stack of " + Thread.currentThread().getName())));
    }
}
