package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A call peer's video, hold or microphone change. */
public class WSInCallSwitchOptionMessage extends WSBaseMessage {
    @SerializedName("gid")
    private long groupId = -111L;
    @SerializedName("cid")
    private String callId;
    @SerializedName("from")
    private String fromUser;
    @SerializedName("video")
    private int videoStatus = -111;
    @SerializedName("hold")
    private int holdStatus = -111;
    @SerializedName("mic")
    private int microphoneStatus = -111;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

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

    public int getHoldStatus() {
        return holdStatus;
    }

    public void setHoldStatus(int holdStatus) {
        this.holdStatus = holdStatus;
    }

    public int getMicrophoneStatus() {
        return microphoneStatus;
    }

    public void setMicrophoneStatus(int microphoneStatus) {
        this.microphoneStatus = microphoneStatus;
    }
}
