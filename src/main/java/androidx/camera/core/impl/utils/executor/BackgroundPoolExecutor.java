package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executor that runs each task on a pool of background threads, side by side.
 * CommonUtils.getGlobalExecutor keeps the shared instance in b.
 */
public final class BackgroundPoolExecutor implements Executor {
    public static volatile BackgroundPoolExecutor b;

    private final ExecutorService pool = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
