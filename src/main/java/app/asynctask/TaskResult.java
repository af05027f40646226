/*
 * Pairs a task with the values that one handler message carries for it, whether progress values or
 * a result.
 */
package app.asynctask;

public final class TaskResult {
    public final BackgroundTask task;
    public final Object[] values;

    public TaskResult(BackgroundTask task, Object... values) {
        this.task = task;
        this.values = values;
    }
}
