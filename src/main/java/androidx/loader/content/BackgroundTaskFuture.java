package androidx.loader.content;

import android.util.Log;

import app.asynctask.BackgroundTask;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The future that runs a BackgroundTask's work (a 1: the task's own future, b the task). When the
 * work ends without having posted its result (cancelled before it ran), the result, or null for a
 * cancellation, is posted once; an exception thrown by doInBackground is rethrown.
 */
public final class BackgroundTaskFuture extends FutureTask<Object> {
    public final int a;
    public final Object b;

    public BackgroundTaskFuture(Object task, Callable<Object> worker, int a) {
        super(worker);
        this.a = a;
        this.b = task;
    }

    @Override
    protected void done() {
        BackgroundTask task = (BackgroundTask) b;
        try {
            BackgroundTask.postResultIfNotInvoked(task, get());
        } catch (InterruptedException e) {
            Log.w("AsyncTask", e);
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            BackgroundTask.postResultIfNotInvoked(task, null);
        }
    }
}
