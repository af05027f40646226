/*
 * Callback for a fetched nonce; NonceRetryCallback implements it and treats null as failure.
 */
package com.elvalio.api.fileApi;

public interface NonceListener {
    void onSuccess(String nonce);
}
