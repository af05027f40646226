package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A call signalling message carried over the IM socket. */
public class WSCallMessage extends WSBaseMessage {
    @SerializedName("gid")
    private long groupId = -111L;
    @SerializedName("cid")
    private String callId;
    @SerializedName("from")
    private String fromUser;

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
}
