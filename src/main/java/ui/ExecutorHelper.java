package ui;

import com.solnetro.base.data.db.Executor;

/**
 * Runs a task off the calling thread, on the app's worker runner.
 */
public final class ExecutorHelper {
    private ExecutorHelper() {
    }

    public static void execute(Runnable task) {
        Executor.ex(task);
    }
}
