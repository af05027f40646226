/*
 * Reports a nonce failure to an IAPApi$getPossibleAmounts$1 callback as fixed text. Kind 0 means
 * the retries were exceeded, and any other kind means the nonce is null.
 */
package com.elvalio.api.fileApi;

import com.solnetro.base.data.api.iap.api.IAPApi$getPossibleAmounts$1;

public final class NonceFetchErrorRunnable implements Runnable {
    public final int kind;
    public final IAPApi$getPossibleAmounts$1 callback;

    public NonceFetchErrorRunnable(IAPApi$getPossibleAmounts$1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Only the one-argument onFailed is called here.
        switch (this.kind) {
            case 0:
                this.callback.onFailed("Retry count exceeded limit!!");
                return;
            default:
                this.callback.onFailed("Nonce cannot be fetched. Nonce is null");
                return;
        }
    }
}
