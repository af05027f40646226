package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Carries a body from this user to another user or a group. */
public class WSInterUserCommunicationRequest extends WSBaseRequest {
    @SerializedName("to")
    private String toUser;
    @SerializedName("gid")
    private String toGroup;
    @SerializedName("body")
    private Object body;
    @SerializedName("ginfo")
    private com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSGroupMemberInfo groupInfo;

    public WSInterUserCommunicationRequest() {
        super(45);
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getToGroup() {
        return toGroup;
    }

    public void setToGroup(String toGroup) {
        this.toGroup = toGroup;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSGroupMemberInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSGroupMemberInfo groupInfo) {
        this.groupInfo = groupInfo;
    }
}
