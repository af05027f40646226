package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executor that runs its tasks one after another, in the order given, on one background thread.
 * CommonUtils.getSequentialExecutor keeps the shared instance in b.
 */
public final class SerialBackgroundExecutor implements Executor {
    public static volatile SerialBackgroundExecutor b;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        worker.execute(command);
    }
}
