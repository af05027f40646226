package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;

/**
 * Executor that runs each task at once on the thread that hands it in. a tells its users apart
 * (0: the shared instance kept in b, 1: completion listeners of a worker, 3: ExecutorHolder).
 */
public final class CallerThreadExecutor implements Executor {
    public static volatile CallerThreadExecutor b;

    public final int a;

    public CallerThreadExecutor(int a) {
        this.a = a;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
