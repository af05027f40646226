package com.solnetro.base.data.api.did.api.listeners;

/** The server's answer to forwarding a DID to a number, or why it failed. */
public interface OnDIDNumberForwardResponse {
    void onForwardSuccess(String response);

    void onFailed(String message);
}
