package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** The answer to a subscribe or unsubscribe. */
public class WSSubUnsubResponse extends WSBaseResponse {
    @SerializedName("body")
    private com.elvalio.itelmobiledialer.imbackend.wsdto.models.SubUnsubUsers body;
    @SerializedName("cid")
    private String callId;

    public com.elvalio.itelmobiledialer.imbackend.wsdto.models.SubUnsubUsers getBody() {
        return body;
    }

    public void setBody(com.elvalio.itelmobiledialer.imbackend.wsdto.models.SubUnsubUsers body) {
        this.body = body;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }
}
