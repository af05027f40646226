/*
 * Reports a nonce problem to an ApiResponseCallback as a fixed failure text chosen by kind. Kind 0
 * means too many retries, kind 1 means the nonce could not be parsed, and any other value means
 * the nonce is null. NonceRetryCallback posts kind 2.
 */
package com.elvalio.api.fileApi;

import callback.ApiResponseCallback;

public final class NonceErrorRunnable implements Runnable {
    public final int kind;
    public final ApiResponseCallback callback;

    public NonceErrorRunnable(ApiResponseCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Only the one-argument onFailed is called, so the two-argument overload is not told.
        switch (this.kind) {
            case 0:
                this.callback.onFailed("Retry count exceeded limit!!");
                return;
            case 1:
                this.callback.onFailed("Nonce cannot be parsed for some reason");
                return;
            default:
                this.callback.onFailed("Nonce cannot be fetched. Nonce is null");
                return;
        }
    }
}
