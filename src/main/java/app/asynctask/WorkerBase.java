package app.asynctask;

import java.util.concurrent.Callable;

/**
 * A callable that holds the parameters passed to the task's execute call.
 */
public abstract class WorkerBase implements Callable {
    /**
     * Set by executeOnExecutor before the worker is submitted, then read by call.
     */
    public Object[] params;
}
