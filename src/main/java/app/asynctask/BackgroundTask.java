/*
 * Runs a subclass's background work once on an executor and reports progress and the result back
 * through one shared handler. executeOnExecutor moves the status from PENDING to RUNNING, calls
 * onPreExecute on the calling thread, stores the parameters in the worker and queues the future
 * built around it. The worker runs doInBackground and posts the result, and the handler then calls
 * finish, which picks onCancelled or onPostExecute and sets FINISHED.
 */
package app.asynctask;

import androidx.camera.core.NamedPoolThreadFactory;
import androidx.loader.content.BackgroundTaskFuture;

import com.elvalio.itelmobiledialer.sms.history.AsyncTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AsyncTask-style helper: runs {@link #doInBackground} on an executor and
 * delivers progress and the result through a handler.
 */
public abstract class BackgroundTask {

    private static final String LOG_TAG = "AsyncTask";
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE = 1;
    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_PROGRESS = 2;
    private static final ThreadFactory sThreadFactory = new NamedPoolThreadFactory(5);
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();
    /**
     * Volatile so that a change made through setDefaultExecutor on one thread is seen by execute
     * calls on other threads; it starts as SERIAL_EXECUTOR.
     */
    private static volatile Executor sDefaultExecutor = BackgroundTask.SERIAL_EXECUTOR;
    public static final Executor DUAL_THREAD_EXECUTOR = Executors.newFixedThreadPool(2, sThreadFactory);
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(10);
    /**
     * This uses sPoolWorkQueue, so it must stay below that field, because static fields initialize
     * in text order. Once 5 threads are busy, new tasks wait in the 10-slot queue. Only when the
     * queue is full are threads added, up to 128. Past that point the oldest queued task is
     * discarded so the new one can be queued.
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(BackgroundTask.CORE_POOL_SIZE, BackgroundTask.MAXIMUM_POOL_SIZE, 1, TimeUnit.SECONDS, BackgroundTask.sPoolWorkQueue, BackgroundTask.sThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
    /**
     * It is created during class initialization, so it binds to the looper of whichever thread
     * first touches this class; calling init first on the main thread fixes that choice.
     */
    private static final InternalHandler sHandler = new InternalHandler();
    private final AtomicBoolean mCancelled;
    private final AtomicBoolean mTaskInvoked;
    private final WorkerBase mWorker;
    private final FutureTask<Object> mFuture;
    private volatile AsyncTask.Status mStatus;

    public void onCancelled() {
    }

    public static AtomicBoolean getTaskInvoked(BackgroundTask task) {
        return task.mTaskInvoked;
    }

    /**
     * Runs on the handler's thread for a result message. The cancelled flag decides which callback
     * receives the result, and the status becomes FINISHED only after that callback returns.
     */
    public static void finish(BackgroundTask task, Object result) {
        if (task.isCancelled()) {
            task.onCancelled(result);
        } else {
            task.onPostExecute(result);
        }
        task.mStatus = AsyncTask.Status.FINISHED;
    }

    /**
     * Posts only if the worker never started, because a started worker posts its own result; this
     * keeps one task from being finished twice.
     */
    public static void postResultIfNotInvoked(BackgroundTask task, Object result) {
        if (!task.mTaskInvoked.get()) {
            task.postResult(result);
        }
    }

    public BackgroundTask() {
        this.mStatus = AsyncTask.Status.PENDING;
        this.mCancelled = new AtomicBoolean();
        this.mTaskInvoked = new AtomicBoolean();
        this.mWorker = new WorkerCallable(this);
        this.mFuture = new BackgroundTaskFuture(this, this.mWorker, 1);
    }

    public final void postResult(Object result) {
        sHandler.obtainMessage(MESSAGE_POST_RESULT, new TaskResult(this, result)).sendToTarget();
    }

    public abstract void onPreExecute();

    public abstract Object doInBackground(Object... params);

    public abstract void onPostExecute(Object result);

    public void onProgressUpdate(Object... values) {
    }

    public void onCancelled(Object result) {
        onCancelled();
    }

    public final boolean isCancelled() {
        return this.mCancelled.get();
    }

    /**
     * The flag is set before the future is cancelled. So even when the future has already
     * completed and this returns false, a result not yet delivered still goes to onCancelled.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        this.mCancelled.set(true);
        return this.mFuture.cancel(mayInterruptIfRunning);
    }

    public final Object get() throws InterruptedException, ExecutionException {
        return this.mFuture.get();
    }

    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.mFuture.get(timeout, unit);
    }

    public final BackgroundTask execute(Object... params) {
        return executeOnExecutor(sDefaultExecutor, params);
    }

    /**
     * A task runs only once: a second call throws, whether the task is still RUNNING or already
     * FINISHED. The parameters are stored before the future is handed over so that the worker sees
     * them.
     */
    public final BackgroundTask executeOnExecutor(Executor exec, Object... params) {
        if (this.mStatus != AsyncTask.Status.PENDING) {
            switch (this.mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                default:
                    break;
            }
        }
        this.mStatus = AsyncTask.Status.RUNNING;
        onPreExecute();
        this.mWorker.params = params;
        exec.execute(this.mFuture);
        return this;
    }

    public static void execute(Runnable runnable) {
        sDefaultExecutor.execute(runnable);
    }

    public final void publishProgress(Object... values) {
        if (!isCancelled()) {
            sHandler.obtainMessage(MESSAGE_POST_PROGRESS, new TaskResult(this, values)).sendToTarget();
        }
    }

    public final AsyncTask.Status getStatus() {
        return this.mStatus;
    }

    public static void init() {
        sHandler.getLooper();
    }

    public static void setDefaultExecutor(Executor exec) {
        sDefaultExecutor = exec;
    }
}
