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
}
