package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** The answer to an E2E delivered or seen status. */
public class WSE2EMsgStatusResponse extends WSBaseResponse {
    @SerializedName("msgId")
    private String messageId;
    @SerializedName("sub")
    private String subject;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
