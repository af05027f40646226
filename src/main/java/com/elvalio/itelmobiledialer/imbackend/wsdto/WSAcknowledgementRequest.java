package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Acknowledges a received message. */
public class WSAcknowledgementRequest extends WSBaseRequest {
    @SerializedName("msgId")
    private String messageId;
    @SerializedName("to")
    private String toUser;

    public WSAcknowledgementRequest() {
        super(106);
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }
}
