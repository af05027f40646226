package callback;

/**
 * The answer of one API request: onSuccess with the response body, or onFailed with a message.
 * A failure that carries its exception reaches onFailed(Exception, String), which by default
 * reports the message alone.
 */
public interface ApiResponseCallback extends com.elvalio.api.fileApi.StringCallback {
    void onSuccess(String response);

    void onFailed(String message);

    default void onFailed(Exception e, String message) {
        onFailed(message);
    }
}
