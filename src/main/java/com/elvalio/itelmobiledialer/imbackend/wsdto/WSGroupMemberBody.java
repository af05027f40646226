package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** The members added to or removed from a group. */
public class WSGroupMemberBody {
    @SerializedName("mem")
    private java.util.ArrayList<String> members = new java.util.ArrayList<>();

    public java.util.ArrayList<String> getMembers() {
        return members;
    }

    public void setMembers(java.util.ArrayList<String> members) {
        this.members = members;
    }
}
