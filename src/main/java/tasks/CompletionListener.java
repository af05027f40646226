package tasks;

/**
 * Told when an AsyncResult completes, whether it succeeded, failed or was cancelled.
 */
public interface CompletionListener {
    void onComplete(AsyncResult task);
}
