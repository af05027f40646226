package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one thread on which the WebRTC work of a call runs in order: factory set-up, peer connection
 * tasks, SDP and ICE handling, capture and teardown. A full teardown (CaptureTask kind 0) shuts
 * the executor down; the next task of a later call starts a new one.
 */
public final class TaskExecutor {

    public static ExecutorService executor;

    private static volatile Thread thread;

    private TaskExecutor() {
    }

    private static synchronized ExecutorService current() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(task -> thread = new Thread(task, "TaskExecutor"));
        }
        return executor;
    }

    /** True on the executor's own thread, where waiting for a queued task would never end. */
    public static boolean isExecutorThread() {
        return Thread.currentThread() == thread;
    }

    /** Queues the task behind those already queued. */
    public static void execute(Runnable task) {
        current().execute(task);
    }

    /** Hands a peer connection callback over to the same thread, in order. */
    public static void post(Runnable task) {
        current().execute(task);
    }
}
