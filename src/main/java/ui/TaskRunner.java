package ui;

/**
 * Runs a task off the calling thread; the same worker runner as ExecutorHelper.
 */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        ExecutorHelper.execute(task);
    }
}
