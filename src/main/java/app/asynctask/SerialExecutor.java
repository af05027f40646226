/*
 * Wraps each offered runnable in a CallbackTask, queues it, and hands queued entries to
 * THREAD_POOL_EXECUTOR through scheduleNext.
 */
package app.asynctask;

import app.dispatch2.CallbackTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the offered tasks one after another on the shared thread pool.
 */
public final class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    @Override
    public final synchronized void execute(final Runnable r) {
        tasks.offer(new CallbackTask(12, this, r));
        // A new task starts at once only when none is active; otherwise it waits until
        // scheduleNext is called again.
        if (active == null) {
            scheduleNext();
        }
    }

    public final synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            BackgroundTask.THREAD_POOL_EXECUTOR.execute(active);
        }
    }
}
