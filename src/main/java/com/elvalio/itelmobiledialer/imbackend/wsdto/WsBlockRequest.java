package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Blocks numbers. */
public class WsBlockRequest extends WSBaseRequest {
    @SerializedName("body")
    private WsBlockedMembersBody body = new WsBlockedMembersBody();

    public WsBlockRequest() {
        super(4);
    }

    public WsBlockedMembersBody getBody() {
        return body;
    }

    public void setBody(WsBlockedMembersBody body) {
        this.body = body;
    }
}
