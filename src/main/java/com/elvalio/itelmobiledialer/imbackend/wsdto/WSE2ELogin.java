package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Logs this device in for E2E messaging. */
public class WSE2ELogin extends WSBaseRequest {
    @SerializedName("dvID")
    private long deviceId;

    public WSE2ELogin() {
        super(56);
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
