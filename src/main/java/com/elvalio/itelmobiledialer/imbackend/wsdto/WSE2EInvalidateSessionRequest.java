package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Drops the E2E sessions of one of this user's devices. */
public class WSE2EInvalidateSessionRequest extends WSBaseRequest {
    @SerializedName("dvID")
    private long discardedDevice;

    public WSE2EInvalidateSessionRequest() {
        super(67);
    }

    public long getDiscardedDevice() {
        return discardedDevice;
    }

    public void setDiscardedDevice(long discardedDevice) {
        this.discardedDevice = discardedDevice;
    }
}
