/*
 * Holds one outbound request that Gson writes as JSON under short keys such as "to", "gid",
 * "body", "cid", "ftag", "gcid" and "e2e". The no-argument constructor passes 250 to the base
 * request, and callers fill the remaining fields through setters before the object is serialized.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public final class WSVideoMessageSendRequest extends WSBaseRequest implements Serializable {
    @SerializedName("to")
    private String toUser;

    /**
     * groupId starts at -111 and is sent with that value unless setGroupId replaces it. Passing
     * null drops the "gid" key, because Gson skips null fields by default.
     */
    @SerializedName("gid")
    private Long groupId = -111L;

    @SerializedName("body")
    private Map<String, ?> body;

    @SerializedName("cid")
    private String callId;

    @SerializedName("ftag")
    private String fromTag;

    /**
     * groupCallId has no default, so "gcid" is left out of the output until it is set.
     */
    @SerializedName("gcid")
    private Long groupCallId;

    @SerializedName("e2e")
    private Integer isE2e = 0;

    public WSVideoMessageSendRequest() {
        super(250);
    }

    public final String getToUser() {
        return this.toUser;
    }

    public final Long getGroupId() {
        return this.groupId;
    }

    /**
     * Casts the stored map rather than copying it, so changes made through the returned map reach
     * the field that Gson serializes.
     */
    public final Map<String, Object> getBody() {
        return (Map<String, Object>) this.body;
    }

    public final String getCallId() {
        return this.callId;
    }

    public final String getFromTag() {
        return this.fromTag;
    }

    public final Long getGroupCallId() {
        return this.groupCallId;
    }

    public final Integer isE2e() {
        return this.isE2e;
    }

    public final void setToUser(final String toUser) {
        this.toUser = toUser;
    }

    public final void setGroupId(final Long groupId) {
        this.groupId = groupId;
    }

    public final void setBody(final Map<String, ?> body) {
        this.body = body;
    }

    public final void setCallId(final String callId) {
        this.callId = callId;
    }

    public final void setFromTag(final String fromTag) {
        this.fromTag = fromTag;
    }

    public final void setGroupCallId(final Long groupCallId) {
        this.groupCallId = groupCallId;
    }

    public final void setE2e(final Integer isE2e) {
        this.isE2e = isE2e;
    }
}
