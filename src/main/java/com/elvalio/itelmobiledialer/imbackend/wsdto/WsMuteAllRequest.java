/*
 * Defines a request that Gson serializes with a group id, a user and an int under key "tt". The
 * constructor passes 216 to the base request.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

public final class WsMuteAllRequest extends WSBaseRequest {
    /**
     * groupId is a primitive long defaulting to -111, so unlike the Long group ids in the other
     * requests it is always written and never dropped as null.
     */
    @SerializedName("gid")
    private long groupId = -111L;
    @SerializedName("user")
    private String user;

    /**
     * muteStatus has no initializer, so it is sent as 0 unless setMuteStatus is called.
     */
    @SerializedName("tt")
    private int muteStatus;
    @SerializedName("e2e")
    private Integer isE2e = 0;

    public WsMuteAllRequest() {
        super(216);
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final int getMuteStatus() {
        return this.muteStatus;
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

    public final void setMuteStatus(final int muteStatus) {
        this.muteStatus = muteStatus;
    }

    public final void setUser(final String user) {
        this.user = user;
    }
}
