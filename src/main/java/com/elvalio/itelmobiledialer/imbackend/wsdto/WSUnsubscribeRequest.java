package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Stops a subscription to users' presence. */
public class WSUnsubscribeRequest extends WSBaseRequest {
    @SerializedName("cid")
    private String callID;
    @SerializedName("body")
    private com.elvalio.itelmobiledialer.imbackend.wsdto.models.SubUnsubUsers body = new com.elvalio.itelmobiledialer.imbackend.wsdto.models.SubUnsubUsers();

    public WSUnsubscribeRequest() {
        super(3);
    }

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public com.elvalio.itelmobiledialer.imbackend.wsdto.models.SubUnsubUsers getBody() {
        return body;
    }

    public void setBody(com.elvalio.itelmobiledialer.imbackend.wsdto.models.SubUnsubUsers body) {
        this.body = body;
    }
}
