package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** The numbers now blocked. */
public class WsBlockResponse extends WSBaseResponse {
    @SerializedName("body")
    private WsBlockedMembersBody body = new WsBlockedMembersBody();

    public WsBlockedMembersBody getBody() {
        return body;
    }

    public void setBody(WsBlockedMembersBody body) {
        this.body = body;
    }
}
