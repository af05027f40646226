package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Thread factory of the app's own single-thread pools; a tells its users apart (3: the pool of
 * crypto.FieldMath.getExecutor). Threads are made as the platform's default factory makes them.
 */
public final class AppPoolThreadFactory implements ThreadFactory {
    public final int a;

    public AppPoolThreadFactory(int a) {
        this.a = a;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return Executors.defaultThreadFactory().newThread(runnable);
    }
}
