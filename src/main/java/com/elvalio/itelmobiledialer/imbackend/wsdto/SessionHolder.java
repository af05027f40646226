package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A session the server reports as active: its id and device. */
public class SessionHolder {
    @SerializedName("ssnid")
    private long sessionId = -111;
    @SerializedName("dvID")
    private int deviceId = -111;

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }
}
