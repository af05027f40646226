package futures;

/** The outcome of an asynchronous step: onSuccess with its result, or onFailure with the cause. */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
