package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** The numbers this user blocked. */
public class WsBlockListResponse extends WSBaseResponse {
    @SerializedName("body")
    private WsBlockedMembersBody body;

    public WsBlockedMembersBody getBody() {
        return body;
    }

    public void setBody(WsBlockedMembersBody body) {
        this.body = body;
    }
}
