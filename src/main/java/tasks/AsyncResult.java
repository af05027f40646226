package tasks;

import java.util.concurrent.Executor;

/**
 * The result of an asynchronous operation, completed once with a result or an exception (or
 * cancelled); listeners added before or after completion are told on their executor.
 * app.tasks2.TaskImpl is the implementation.
 */
public abstract class AsyncResult {

    public abstract AsyncResult addOnCompleteListener(Executor executor, CompletionListener listener);

    /** Told on DefaultExecutors.DEFAULT, the main thread. */
    public abstract AsyncResult addOnFailureListener(HuaweiFailureListener listener);

    public abstract AsyncResult addOnFailureListener(Executor executor, HuaweiFailureListener listener);

    /** Told on DefaultExecutors.DEFAULT, the main thread. */
    public abstract AsyncResult addOnSuccessListener(OnSuccessListener2 listener);

    public abstract AsyncResult addOnSuccessListener(Executor executor, OnSuccessListener2 listener);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isSuccessful();
}
