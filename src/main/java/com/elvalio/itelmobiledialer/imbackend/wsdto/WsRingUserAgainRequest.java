/*
 * Defines a request with code 208 passed to the base constructor, carrying the target user "to",
 * the group "gid" and the "e2e" value.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

public final class WsRingUserAgainRequest extends WSBaseRequest {
    @SerializedName("e2e")
    private Integer isE2e = 0;

    /**
     * The field and its accessors are spelled groupdId, while the JSON key is still "gid". It is a
     * Long starting at -111, and passing null to setGroupdId removes the key from Gson output
     * under default settings.
     */
    @SerializedName("gid")
    private Long groupdId = -111L;

    @SerializedName("to")
    private String toUser;

    public WsRingUserAgainRequest() {
        super(208);
    }

    public final Long getGroupdId() {
        return this.groupdId;
    }

    public final String getToUser() {
        return this.toUser;
    }

    public final Integer isE2e() {
        return this.isE2e;
    }

    public final void setE2e(final Integer isE2e) {
        this.isE2e = isE2e;
    }

    public final void setGroupdId(final Long groupdId) {
        this.groupdId = groupdId;
    }

    public final void setToUser(final String toUser) {
        this.toUser = toUser;
    }
}
