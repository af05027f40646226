package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Acknowledges a group call termination. */
public class WSCallTerminationMessageAck extends WSBaseResponse {
    @SerializedName("gid")
    private long groupId = -111L;
    @SerializedName("gcid")
    private Long groupCallId;
    @SerializedName("body")
    private Object body;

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

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public WSCallTerminationMessageAck() {
        setReturnType(205);
    }
}
