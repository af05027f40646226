package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Asks the peer to stop a call's media. */
public class WSStopCallMediaRequest extends WSBaseRequest {
    @SerializedName("to")
    private String toUser;
    @SerializedName("ftag")
    private String fromTag;
    @SerializedName("cid")
    private String callId;

    public WSStopCallMediaRequest() {
        super(211);
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }
}
