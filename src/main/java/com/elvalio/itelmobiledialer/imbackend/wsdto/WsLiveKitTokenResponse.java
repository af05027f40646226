/*
 * Holds a response that Gson fills from JSON: the lkRoomName and lkToken strings, the call id
 * under "cid", and an "e2e" value that defaults to 0.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

public final class WsLiveKitTokenResponse extends WSBaseResponse {

    @SerializedName("lkRoomName")
    private String lkRoomName;
    @SerializedName("lkToken")
    private String lkToken;
    /**
     * isE2e stays 0 when "e2e" is missing, because the implicit constructor runs this initializer.
     * An explicit JSON null replaces it with null, so isE2e() can return null.
     */
    @SerializedName("e2e")
    private Integer isE2e = 0;
    @SerializedName("cid")
    private String callId;

    public final String getCallId() {
        return this.callId;
    }

    public final String getLkRoomName() {
        return this.lkRoomName;
    }

    public final String getLkToken() {
        return this.lkToken;
    }

    public final Integer isE2e() {
        return this.isE2e;
    }

    public final void setCallId(final String callId) {
        this.callId = callId;
    }

    public final void setE2e(final Integer isE2e) {
        this.isE2e = isE2e;
    }

    public final void setLkRoomName(final String lkRoomName) {
        this.lkRoomName = lkRoomName;
    }

    public final void setLkToken(final String lkToken) {
        this.lkToken = lkToken;
    }
}
