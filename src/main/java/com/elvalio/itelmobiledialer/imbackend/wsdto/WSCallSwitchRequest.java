package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Tells a call peer (or group) of a video, hold or microphone change. */
public class WSCallSwitchRequest extends WSBaseRequest {
    @SerializedName("cid")
    private String callId;
    @SerializedName("to")
    private String toUser;
    @SerializedName("gid")
    private long groupId = -111L;
    @SerializedName("video")
    private int videoStatus = -111;
    @SerializedName("mic")
    private int microPhoneStatus = -111;
    @SerializedName("hold")
    private int holdStatus = -111;

    public WSCallSwitchRequest() {
        super(209);
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public int getMicroPhoneStatus() {
        return microPhoneStatus;
    }

    public void setMicroPhoneStatus(int microPhoneStatus) {
        this.microPhoneStatus = microPhoneStatus;
    }

    public int getHoldStatus() {
        return holdStatus;
    }

    public void setHoldStatus(int holdStatus) {
        this.holdStatus = holdStatus;
    }
}
