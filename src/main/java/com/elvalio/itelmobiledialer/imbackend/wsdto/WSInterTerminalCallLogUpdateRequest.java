package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Tells this user's other devices of a call log change. */
public class WSInterTerminalCallLogUpdateRequest extends WSBaseRequest {
    @SerializedName("body")
    private WsInterTerminalMessageBody body;

    public WSInterTerminalCallLogUpdateRequest() {
        super(49);
    }

    public WsInterTerminalMessageBody getBody() {
        return body;
    }

    public void setBody(WsInterTerminalMessageBody body) {
        this.body = body;
    }
}
