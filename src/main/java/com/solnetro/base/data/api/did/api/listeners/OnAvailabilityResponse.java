package com.solnetro.base.data.api.did.api.listeners;

import com.solnetro.base.data.api.did.api.models.CheckAvailabilityOfDid;

/** The numbers available under a DID prefix, or why they could not be fetched. */
public interface OnAvailabilityResponse {
    void onAvailable(CheckAvailabilityOfDid availability);

    void onFailed(String message);
}
