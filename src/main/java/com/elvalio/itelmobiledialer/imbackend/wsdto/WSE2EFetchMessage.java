package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Asks for the E2E messages held for this device. */
public class WSE2EFetchMessage extends WSBaseRequest {
    @SerializedName("dvID")
    private int deviceId;

    public WSE2EFetchMessage() {
        super(55);
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }
}
