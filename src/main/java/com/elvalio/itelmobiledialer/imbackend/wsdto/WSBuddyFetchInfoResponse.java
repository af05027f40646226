package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A buddy's info. */
public class WSBuddyFetchInfoResponse extends WSBaseResponse {
    @SerializedName("body")
    private com.elvalio.itelmobiledialer.imbackend.wsdto.models.BuddyInfoBody body;

    public com.elvalio.itelmobiledialer.imbackend.wsdto.models.BuddyInfoBody getBody() {
        return body;
    }

    public void setBody(com.elvalio.itelmobiledialer.imbackend.wsdto.models.BuddyInfoBody body) {
        this.body = body;
    }

    /** The number asked for, under the key that WSBuddyInfoFetchRequest sends it. */
    @SerializedName("no")
    private String buddyNumber;

    private java.util.List<String> callerIdList;

    public String getBuddyNumber() {
        return buddyNumber;
    }

    public java.util.List<String> getCallerIdList() {
        return callerIdList;
    }
}
