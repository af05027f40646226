package tasks;

/**
 * Told the result of an AsyncResult that succeeded.
 */
public interface OnSuccessListener2 {
    void onSuccess(Object result);
}
