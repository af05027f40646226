/*
 * Reports a failed request to an IAPApi$getPossibleAmounts$1 callback when run;
 * NonceRequestCallback.logError posts it to the main looper. The kind comes from the constructor
 * used: the callback-first constructor gives kind 0 and the message-first one gives kind 1.
 */
package com.elvalio.api.fileApi;

import android.text.TextUtils;

import com.solnetro.base.data.api.iap.api.IAPApi$getPossibleAmounts$1;

public final class ErrorDispatchRunnable implements Runnable {

    public final int kind;
    public final IAPApi$getPossibleAmounts$1 callback;
    public final String message;
    public final Exception exception;

    public ErrorDispatchRunnable(IAPApi$getPossibleAmounts$1 callback, String message, Exception exception) {
        this.kind = 0;
        this.callback = callback;
        this.message = message;
        this.exception = exception;
    }

    public ErrorDispatchRunnable(String message, Exception exception, IAPApi$getPossibleAmounts$1 callback) {
        this.kind = 1;
        this.message = message;
        this.exception = exception;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Kind 0 passes the stored message unchanged to both onFailed overloads.
        switch (this.kind) {
            case 0:
                final IAPApi$getPossibleAmounts$1 status = this.callback;
                status.onFailed(this.message);
                status.onFailed(this.exception, this.message);
                return;

            default:
                // Fall back to the exception text, then to a generic message
                String message = this.message;
                if (TextUtils.isEmpty(message)) {
                    // This reads the exception, so kind 1 needs a non-null exception whenever the
                    // message is empty.
                    message = this.exception.getLocalizedMessage();
                }
                if (TextUtils.isEmpty(message)) {
                    message = "Network error";
                }
                final IAPApi$getPossibleAmounts$1 status1 = this.callback;
                status1.onFailed(message);
                // The two-argument call still gets the original message, which may be empty, while
                // the one-argument call gets the filled-in text. Example: message "" with
                // exception text "timeout" gives onFailed("timeout"), then onFailed(e, "").
                status1.onFailed(this.exception, this.message);
        }
    }
}
