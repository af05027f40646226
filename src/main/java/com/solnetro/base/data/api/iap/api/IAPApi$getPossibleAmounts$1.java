package com.solnetro.base.data.api.iap.api;

import com.solnetro.base.apputil.utils.GsonSingleton;
import com.solnetro.base.data.api.iap.api.listeners.OnPossibleAmountResponse;
import com.solnetro.base.data.api.iap.api.models.IAPPossibleAmountResponse;
import com.elvalio.logger.Timber;

import callback.ApiResponseCallback;

/**
 * The answer handler of IAPApi.getPossibleAmounts, which BillingApi.rechargeByApi and its dispatch
 * runnables call: the response is parsed into the offered amounts for the listener.
 */
public final class IAPApi$getPossibleAmounts$1 implements ApiResponseCallback {
    private final OnPossibleAmountResponse listener;

    public IAPApi$getPossibleAmounts$1(OnPossibleAmountResponse listener) {
        this.listener = listener;
    }

    /**
     * A null parse result and a parse exception both end in listener.onFailed. The message passed
     * on can be null when the exception has none.
     */
    @Override
    public void onSuccess(String response) {
        Timber.d("IAPApi#getPossibleAmounts success: %s", response);
        try {
            IAPPossibleAmountResponse result = GsonSingleton.getInstance()
                    .getObject(response, IAPPossibleAmountResponse.class);
            if (result != null) {
                listener.onSuccess(result);
            } else {
                listener.onFailed("Empty response");
            }
        } catch (Throwable e) {
            Timber.e(e, "Parsing possible amount response failed");
            listener.onFailed(e.getMessage());
        }
    }

    @Override
    public void onFailed(Exception e, String url) {
    }

    @Override
    public void onFailed(String error) {
        Timber.e("IAPApi#getPossibleAmounts failed: %s", error);
        listener.onFailed(error);
    }
}
