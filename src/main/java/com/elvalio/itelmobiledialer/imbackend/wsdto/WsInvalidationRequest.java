package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Signs one of this user's devices out. */
public class WsInvalidationRequest extends WSBaseRequest {
    @SerializedName("dvID")
    private int discardedDevice;

    public WsInvalidationRequest() {
        super(66);
    }

    public int getDiscardedDevice() {
        return discardedDevice;
    }

    public void setDiscardedDevice(int discardedDevice) {
        this.discardedDevice = discardedDevice;
    }
}
