package app.callback;

/**
 * Told of the error that ended a stream or socket operation.
 */
public interface ExceptionCallback {
    void onError(Exception exception);
}
