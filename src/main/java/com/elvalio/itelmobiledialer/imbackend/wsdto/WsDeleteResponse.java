package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Chats deleted on the server, as the delete request named them. */
public class WsDeleteResponse extends WSBaseResponse {
    @SerializedName("sub")
    private String subject;
    @SerializedName("body")
    private WsDeleteMessageBody body;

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
