package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A privacy setting: on or off, restricted to members or not, and those members. */
public class WsPrivacyBody {
    @SerializedName("sts")
    private int status;
    @SerializedName("res")
    private int restriction;
    @SerializedName("mem")
    private java.util.List<String> members;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRestriction() {
        return restriction;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public java.util.List<String> getMembers() {
        return members;
    }

    public void setMembers(java.util.List<String> members) {
        this.members = members;
    }
}
