package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Unblocks numbers. */
public class WsUnBlockRequest extends WSBaseRequest {
    @SerializedName("body")
    private WsBlockedMembersBody body = new WsBlockedMembersBody();

    public WsUnBlockRequest() {
        super(5);
    }

    public WsBlockedMembersBody getBody() {
        return body;
    }

    public void setBody(WsBlockedMembersBody body) {
        this.body = body;
    }
}
