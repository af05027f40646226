package com.solnetro.base.data.api.rcell;

import com.google.gson.annotations.SerializedName;

/** The expiry times of the services of an rcell profile; callers read the outgoing ones. */
public class ServiceExpirations {

    @SerializedName("outgoing_service")
    private OutgoingService outgoingService;

    public OutgoingService getOutgoingService() {
        return outgoingService;
    }
}
