package com.solnetro.base.data.api.did.api.listeners;

/** That a DID's do-not-disturb setting changed, or why it did not. */
public interface OnDoNotDisturbResponse {
    void onSuccess(String response);

    void onFailed(String message);
}
