package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executor that listeners are told on when none is given: the main thread.
 */
public final class DefaultExecutors {
    public static final DefaultExecutors DEFAULT = new DefaultExecutors();

    public final Executor executor;

    private DefaultExecutors() {
        Handler handler = new Handler(Looper.getMainLooper());
        this.executor = handler::post;
    }
}
