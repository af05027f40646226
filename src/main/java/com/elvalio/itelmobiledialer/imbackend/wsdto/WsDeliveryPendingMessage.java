package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Messages the server holds for this user, by session. */
public class WsDeliveryPendingMessage extends WSBaseMessage {
    @SerializedName("to")
    private String toUser;
    @SerializedName("sub")
    private String subject;
    @SerializedName("ssnlst")
    private java.util.List<com.elvalio.itelmobiledialer.imbackend.wsdto.models.DeliverySession> sessionList;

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

    public java.util.List<com.elvalio.itelmobiledialer.imbackend.wsdto.models.DeliverySession> getSessionList() {
        return sessionList;
    }

    public void setSessionList(java.util.List<com.elvalio.itelmobiledialer.imbackend.wsdto.models.DeliverySession> sessionList) {
        this.sessionList = sessionList;
    }
}
