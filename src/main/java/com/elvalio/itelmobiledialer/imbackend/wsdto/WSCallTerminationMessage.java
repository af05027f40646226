package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A group call ended. */
public class WSCallTerminationMessage extends WSBaseMessage {
    @SerializedName("gid")
    private long groupId = -111L;
    @SerializedName("gcid")
    private Long groupCallId;
    @SerializedName("body")
    private WSCallTerminationBody body;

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

    public WSCallTerminationBody getBody() {
        return body;
    }

    public void setBody(WSCallTerminationBody body) {
        this.body = body;
    }
}
