package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** What a new group is made of: name, type, creator, admins and members. */
public class WSGroupCreationBody {
    @SerializedName("gn")
    private String groupName = "";
    @SerializedName("gt")
    private int groupType;
    @SerializedName("ctor")
    private String groupCreator;
    @SerializedName("ad")
    private java.util.List<String> admins = new java.util.ArrayList<>();
    @SerializedName("mem")
    private java.util.List<String> members = new java.util.ArrayList<>();
    @SerializedName("e2e")
    private int e2e;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getGroupCreator() {
        return groupCreator;
    }

    public void setGroupCreator(String groupCreator) {
        this.groupCreator = groupCreator;
    }

    public java.util.List<String> getAdmins() {
        return admins;
    }

    public void setAdmins(java.util.List<String> admins) {
        this.admins = admins;
    }

    public java.util.List<String> getMembers() {
        return members;
    }

    public void setMembers(java.util.List<String> members) {
        this.members = members;
    }

    public int getE2e() {
        return e2e;
    }

    public void setE2e(int e2e) {
        this.e2e = e2e;
    }
}
