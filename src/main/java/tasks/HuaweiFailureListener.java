package tasks;

/**
 * Told the exception of an AsyncResult that failed.
 */
public interface HuaweiFailureListener {
    void onFailure(Exception e);
}
