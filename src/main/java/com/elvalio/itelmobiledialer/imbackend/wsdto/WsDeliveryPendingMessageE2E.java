package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** E2E messages the server holds for this user, by session. */
public class WsDeliveryPendingMessageE2E extends WSBaseMessage {
    @SerializedName("to")
    private String toUser;
    @SerializedName("sub")
    private String subject;
    @SerializedName("ssnlst")
    private java.util.List<com.elvalio.itelmobiledialer.imbackend.wsdto.models.DeliverySessionE2E> sessionList;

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

    public java.util.List<com.elvalio.itelmobiledialer.imbackend.wsdto.models.DeliverySessionE2E> getSessionList() {
        return sessionList;
    }

    public void setSessionList(java.util.List<com.elvalio.itelmobiledialer.imbackend.wsdto.models.DeliverySessionE2E> sessionList) {
        this.sessionList = sessionList;
    }
}
