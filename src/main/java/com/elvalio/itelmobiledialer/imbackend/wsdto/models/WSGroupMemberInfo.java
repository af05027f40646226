package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

import com.google.gson.annotations.SerializedName;

/** A group and its members, sent along with a message to them. */
public class WSGroupMemberInfo {
    @SerializedName("gid")
    private String groupId;
    @SerializedName("mem")
    private java.util.List<String> members;
    @SerializedName("e2e")
    private int e2eStatus;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public java.util.List<String> getMembers() {
        return members;
    }

    public void setMembers(java.util.List<String> members) {
        this.members = members;
    }

    public int getE2eStatus() {
        return e2eStatus;
    }

    public void setE2eStatus(int e2eStatus) {
        this.e2eStatus = e2eStatus;
    }
}
