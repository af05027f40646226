package androidx.camera.core.impl.utils.executor;

/**
 * Holds the one main-thread executor that CommonUtils.getMainExecutor creates.
 */
public final class MainExecutorHolder {
    public static volatile HandlerPostExecutor a;

    private MainExecutorHolder() {
    }
}
