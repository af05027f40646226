/*
 * Delivers a recharge reply to an IAPApi$getPossibleAmounts$1 callback when run;
 * NonceRequestCallback posts it to the main looper. Kinds 0 and 2 are failures. Kind 1 and any
 * other value, including 3 for a parsing error, call onSuccess with the raw text.
 */
package com.elvalio.api.fileApi;

import com.solnetro.base.data.api.iap.api.IAPApi$getPossibleAmounts$1;

public final class ResponseDispatchRunnable implements Runnable {
    public final int kind;
    public final IAPApi$getPossibleAmounts$1 callback;
    public final String message;

    public ResponseDispatchRunnable(IAPApi$getPossibleAmounts$1 callback, String message, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final IAPApi$getPossibleAmounts$1 status4 = this.callback;
                status4.onFailed(this.message);
                // Failures go to both onFailed overloads, the second one with a null exception, so
                // listeners of either overload hear them.
                status4.onFailed(null, this.message);
                return;

            case 1:
                this.callback.onSuccess(this.message);
                return;

            case 2:
                final IAPApi$getPossibleAmounts$1 status5 = this.callback;
                status5.onFailed(this.message);
                status5.onFailed(null, this.message);
                return;

            default:
                this.callback.onSuccess(this.message);
        }
    }
}
