package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Presence of the users this user subscribed to. */
public class WsNotificationResponse extends WSBaseResponse {
    @SerializedName("body")
    private com.elvalio.itelmobiledialer.imbackend.wsdto.models.SubUnsubUsers body;
    @SerializedName("updatedData")
    private java.util.ArrayList<com.elvalio.itelmobiledialer.imbackend.wsdto.models.BuddyInfoBody> updatedData = new java.util.ArrayList<>();

    public com.elvalio.itelmobiledialer.imbackend.wsdto.models.SubUnsubUsers getBody() {
        return body;
    }

    public void setBody(com.elvalio.itelmobiledialer.imbackend.wsdto.models.SubUnsubUsers body) {
        this.body = body;
    }

    public java.util.ArrayList<com.elvalio.itelmobiledialer.imbackend.wsdto.models.BuddyInfoBody> getUpdatedData() {
        return updatedData;
    }

    public void setUpdatedData(java.util.ArrayList<com.elvalio.itelmobiledialer.imbackend.wsdto.models.BuddyInfoBody> updatedData) {
        this.updatedData = updatedData;
    }
}
