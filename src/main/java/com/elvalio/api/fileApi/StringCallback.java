/*
 * Receives a response string on success or an error message on failure.
 */
package com.elvalio.api.fileApi;

public interface StringCallback {

    void onSuccess(String response);

    void onFailed(String errorMessage);
}
