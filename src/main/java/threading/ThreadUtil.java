package threading;

import android.os.Looper;

import com.elvalio.logger.Timber;

/** Thread checks. */
public final class ThreadUtil {

    private ThreadUtil() {
    }

    /**
     * Marks code meant for the main thread. Like an assert, which Android does not run, it stops
     * nothing: a call from another thread is logged with its stack.
     */
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Timber.w(new IllegalStateException("Not on the main thread: " + Thread.currentThread().getName()));
        }
    }
}
