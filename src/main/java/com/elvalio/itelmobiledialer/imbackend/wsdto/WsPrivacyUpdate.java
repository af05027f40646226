package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Changes one privacy setting (the subject) of this user. */
public class WsPrivacyUpdate extends WSBaseRequest {
    @SerializedName("sub")
    private String subject;
    @SerializedName("body")
    private WsPrivacyBody body;

    public WsPrivacyUpdate() {
        super(19);
    }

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
