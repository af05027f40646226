package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A group call this user is invited to. */
public class WSIncomingConferenceGroupCallMessage extends WSBaseMessage {
    @SerializedName("gid")
    private long groupId = -111L;
    @SerializedName("gcid")
    private Long groupCallId;
    @SerializedName("from")
    private String fromUser;
    @SerializedName("video")
    private Integer videoStatus;
    @SerializedName("e2e")
    private Integer isE2e = 0;
    @SerializedName("callID")
    private String callID;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public Long getGroupCallId() {
        return groupCallId;
    }

    public void setGroupCallId(Long groupCallId) {
        this.groupCallId = groupCallId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public Integer getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(Integer videoStatus) {
        this.videoStatus = videoStatus;
    }

    public Integer getIsE2e() {
        return isE2e;
    }

    public void setIsE2e(Integer isE2e) {
        this.isE2e = isE2e;
    }

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }
}
