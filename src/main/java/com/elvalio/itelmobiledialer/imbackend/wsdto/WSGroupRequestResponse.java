package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** The answer to a group call request. */
public class WSGroupRequestResponse extends WSBaseResponse {
    @SerializedName("gid")
    private long groupId = -111L;
    @SerializedName("gcid")
    private Long groupCallId;
    @SerializedName("body")
    private java.util.ArrayList<com.elvalio.itelmobiledialer.imbackend.wsdto.models.WsConfDetailsMember> body;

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

    public java.util.ArrayList<com.elvalio.itelmobiledialer.imbackend.wsdto.models.WsConfDetailsMember> getBody() {
        return body;
    }

    public void setBody(java.util.ArrayList<com.elvalio.itelmobiledialer.imbackend.wsdto.models.WsConfDetailsMember> body) {
        this.body = body;
    }
}
