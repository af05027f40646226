package com.elvalio.api.fileApi;

import android.os.Handler;
import android.os.Looper;

import com.solnetro.base.data.api.iap.api.IAPApi$getPossibleAmounts$1;

import java.util.HashMap;

/**
 * Resumes a recharge request once a fresh nonce arrives: the nonce is stored and the request is
 * sent again with the same params and retryCount plus one.
 */
public final class RechargeNonceRetryCallback implements NonceListener {
    public final NonceRequestCallback request;
    public final int retryCount;
    public final IAPApi$getPossibleAmounts$1 callback;
    public final HashMap headers;

    public RechargeNonceRetryCallback(NonceRequestCallback request, int retryCount, IAPApi$getPossibleAmounts$1 callback, HashMap headers) {
        this.request = request;
        this.retryCount = retryCount;
        this.callback = callback;
        this.headers = headers;
    }

    @Override
    public final void onSuccess(String nonce) {
        // A null nonce ends the chain with the null-nonce error, posted to the main thread.
        if (nonce == null) {
            (new Handler(Looper.getMainLooper())).post(new NonceErrorRunnable(callback, 2));
        } else {
            BillingApi.nonce = nonce;
            BillingApi.nonceTime = System.currentTimeMillis();
            request.client.rechargeByApi(headers, callback, retryCount + 1);
        }
    }
}
