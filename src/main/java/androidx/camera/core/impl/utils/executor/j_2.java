package androidx.camera.core.impl.utils.executor;

/**
 * Holds the one main-thread executor that CommonUtils.getMainExecutor creates.
 */
public final class j_2 {
    public static volatile HandlerPostExecutor a;

    private j_2() {
    }
}
