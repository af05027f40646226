package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** The server clock: how far this device's clock is off from it. */
public class TimeAdjustmentResponse extends WSBaseResponse {
    @SerializedName("svts")
    private long serverTimeStamp;
    @SerializedName("diff")
    private long timeAdjustment;

    public long getServerTimeStamp() {
        return serverTimeStamp;
    }

    public void setServerTimeStamp(long serverTimeStamp) {
        this.serverTimeStamp = serverTimeStamp;
    }

    public long getTimeAdjustment() {
        return timeAdjustment;
    }

    public void setTimeAdjustment(long timeAdjustment) {
        this.timeAdjustment = timeAdjustment;
    }
}
