package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A status, profile, block or call-log change from another of this user's devices. */
public class WSInterTerminalMessage extends WSBaseMessage {
    @SerializedName("body")
    private WsInterTerminalMessageBody body;

    public WsInterTerminalMessageBody getBody() {
        return body;
    }

    public void setBody(WsInterTerminalMessageBody body) {
        this.body = body;
    }
}
