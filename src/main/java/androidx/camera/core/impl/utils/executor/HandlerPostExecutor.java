package androidx.camera.core.impl.utils.executor;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Executor that runs each task on the thread of the given handler (CommonUtils keeps one for the
 * main thread).
 */
public final class HandlerPostExecutor implements Executor {
    public final Handler a;

    public HandlerPostExecutor(Handler handler) {
        this.a = handler;
    }

    @Override
    public void execute(Runnable command) {
        if (!a.post(command)) {
            throw new RejectedExecutionException(a + " is shutting down");
        }
    }
}
