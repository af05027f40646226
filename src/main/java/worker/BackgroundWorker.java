package worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the chat layer's background work (storing, sending parts) one task after another. */
public final class BackgroundWorker
{
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "BackgroundWorker");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundWorker()
    {
    }

    public static void execute(Runnable task)
    {
        executor.execute(task);
    }
}
