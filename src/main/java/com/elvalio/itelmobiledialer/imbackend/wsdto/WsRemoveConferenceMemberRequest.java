/*
 * Defines a request that Gson serializes with "gid", "user" and "e2e". The constructor hands 215
 * to the base request, and callers set the group and the user afterwards.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

public final class WsRemoveConferenceMemberRequest extends WSBaseRequest {
    /**
     * groupId is a primitive long, so -111 is written whenever setGroupId is not called.
     */
    @SerializedName("gid")
    private long groupId = -111L;
    @SerializedName("user")
    private String user;
    @SerializedName("e2e")
    private Integer isE2e = 0;

    public WsRemoveConferenceMemberRequest() {
        super(215);
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final String getUser() {
        return this.user;
    }

    public final Integer isE2e() {
        return this.isE2e;
    }

    public final void setE2e(final Integer isE2e) {
        this.isE2e = isE2e;
    }

    public final void setGroupId(final long groupId) {
        this.groupId = groupId;
    }

    public final void setUser(final String user) {
        this.user = user;
    }
}
