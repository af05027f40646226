package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Acknowledges a session the server handed out. */
public class WSE2ESessionCreationResponseAck extends WSBaseRequest {
    @SerializedName("ssnid")
    private long sessionId;

    public WSE2ESessionCreationResponseAck() {
        super(57);
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }
}
