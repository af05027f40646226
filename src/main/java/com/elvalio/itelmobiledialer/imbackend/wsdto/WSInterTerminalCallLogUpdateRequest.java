package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Tells this user's other devices that the call log changed. */
public class WSInterTerminalCallLogUpdateRequest {
    @SerializedName("cup")
    private int callUpdated = 1;

    public int getCallUpdated() {
        return callUpdated;
    }

    public void setCallUpdated(int callUpdated) {
        this.callUpdated = callUpdated;
    }
}
