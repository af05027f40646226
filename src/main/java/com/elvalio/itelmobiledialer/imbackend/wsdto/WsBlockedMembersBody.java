package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** The numbers to block or unblock. */
public class WsBlockedMembersBody {
    @SerializedName("mem")
    private java.util.List<String> members = new java.util.ArrayList<>();

    public java.util.List<String> getMembers() {
        return members;
    }

    public void setMembers(java.util.List<String> members) {
        this.members = members;
    }
}
