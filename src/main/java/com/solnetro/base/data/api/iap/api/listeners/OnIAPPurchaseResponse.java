package com.solnetro.base.data.api.iap.api.listeners;

import com.solnetro.base.data.api.iap.api.models.IAPPurchaseResponse;

/** Hears the billing server's answer to a store purchase that it is asked to credit. */
public interface OnIAPPurchaseResponse {
    void onSuccess(IAPPurchaseResponse response);

    void onFailed(String message);
}
