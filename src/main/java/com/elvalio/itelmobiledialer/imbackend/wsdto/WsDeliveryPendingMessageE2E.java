package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/**
 * E2E messages the server holds for this user, by session (type 67); the same form, with the
 * sessions this device took, goes back to the server.
 */
public class WsDeliveryPendingMessageE2E extends WSBaseRequest {
    @SerializedName("to")
    private String toUser;
    @SerializedName("sub")
    private String subject;
    @SerializedName("ssnlst")
    private java.util.List<com.elvalio.itelmobiledialer.imbackend.wsdto.models.DeliverySessionE2E> sessionList;

    public WsDeliveryPendingMessageE2E() {
        super(67);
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

    public java.util.List<com.elvalio.itelmobiledialer.imbackend.wsdto.models.DeliverySessionE2E> getSessionList() {
        return sessionList;
    }

    public void setSessionList(java.util.List<com.elvalio.itelmobiledialer.imbackend.wsdto.models.DeliverySessionE2E> sessionList) {
        this.sessionList = sessionList;
    }
}
