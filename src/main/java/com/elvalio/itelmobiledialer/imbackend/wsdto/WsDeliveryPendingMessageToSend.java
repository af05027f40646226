package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Tells the server which pending deliveries this device took. */
public class WsDeliveryPendingMessageToSend extends WSBaseRequest {
    @SerializedName("to")
    private String toUser;
    @SerializedName("sub")
    private String subject;
    @SerializedName("ssnlst")
    private java.util.List<String> sessionList;

    public WsDeliveryPendingMessageToSend() {
        super(107);
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public java.util.List<String> getSessionList() {
        return sessionList;
    }

    public void setSessionList(java.util.List<String> sessionList) {
        this.sessionList = sessionList;
    }
}
