package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Deletes chats on the server (the subject names what is deleted). */
public class WsDeleteMessageRequest extends WSBaseRequest {
    @SerializedName("sub")
    private String subject;
    @SerializedName("body")
    private WsDeleteMessageBody body;

    public WsDeleteMessageRequest() {
        super(104);
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public WsDeleteMessageBody getBody() {
        return body;
    }

    public void setBody(WsDeleteMessageBody body) {
        this.body = body;
    }
}
