/*
 * Receives a result object on success or the exception on failure.
 */
package com.elvalio.api.fileApi;

public interface ResultCallback {
    void onSuccess(Object o);
    void onFailure(Exception ex);
}
