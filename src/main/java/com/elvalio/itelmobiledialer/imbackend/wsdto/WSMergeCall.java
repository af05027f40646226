package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** One call to merge into a conference. */
public class WSMergeCall {
    @SerializedName("sUser")
    private String secondUser;
    @SerializedName("sCid")
    private String secondCallID;
    @SerializedName("sFtag")
    private String secondFromTag;
    @SerializedName("callLeg")
    private Integer callLeg = 0;

    public String getSecondUser() {
        return secondUser;
    }

    public void setSecondUser(String secondUser) {
        this.secondUser = secondUser;
    }

    public String getSecondCallID() {
        return secondCallID;
    }

    public void setSecondCallID(String secondCallID) {
        this.secondCallID = secondCallID;
    }

    public String getSecondFromTag() {
        return secondFromTag;
    }

    public void setSecondFromTag(String secondFromTag) {
        this.secondFromTag = secondFromTag;
    }

    public Integer getCallLeg() {
        return callLeg;
    }

    public void setCallLeg(Integer callLeg) {
        this.callLeg = callLeg;
    }
}
