package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** The answer to a privacy change. */
public class WsPrivacyResponse extends WSBaseResponse {
    @SerializedName("sub")
    private String subject;
    @SerializedName("body")
    private WsPrivacyBody body;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public WsPrivacyBody getBody() {
        return body;
    }

    public void setBody(WsPrivacyBody body) {
        this.body = body;
    }
}
