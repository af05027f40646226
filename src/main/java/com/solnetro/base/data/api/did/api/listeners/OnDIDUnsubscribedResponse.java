package com.solnetro.base.data.api.did.api.listeners;

/** That a DID was unsubscribed, or why it was not. */
public interface OnDIDUnsubscribedResponse {
    void onUnsubscribeSuccess(String message);

    void onFailed(String message);
}
