package com.solnetro.base.data.api.did.api.listeners;

/** A DID's do-not-disturb status as the server reports it, or why it could not be read. */
public interface OnDoNotDisturbStatusResponse {
    void onStatus(int status);

    void onFailed(String message);
}
