package com.solnetro.base.data.api.iap.api.listeners;

import com.solnetro.base.data.api.iap.api.models.IAPPossibleAmountResponse;

/** Hears the amounts that the billing server offers for an in-app purchase, or why they failed. */
public interface OnPossibleAmountResponse {
    void onSuccess(IAPPossibleAmountResponse response);

    void onFailed(String message);
}
