package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A call peer switched between audio and video. */
public class WSSwitchAudioVideo extends WSBaseMessage {
    @SerializedName("cid")
    private String callId;
    @SerializedName("from")
    private String fromUser;
    @SerializedName("video")
    private int videoStatus = -111;

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }
}
