/*
 * Runs a task's background step: it marks the task invoked, lowers the thread to background
 * priority, runs doInBackground with the stored parameters and posts the result.
 */
package app.asynctask;

import android.os.Process;

public final class WorkerCallable extends WorkerBase {
    public final BackgroundTask task;

    public WorkerCallable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        BackgroundTask.getTaskInvoked(this.task).set(true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Object result = this.task.doInBackground(this.params);
        this.task.postResult(result);
        return result;
    }
}
