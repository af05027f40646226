/*
 * Maps one JSON object with keys "avs", "sts", "nt", "pp", "clrid", "phash", "lstregtime" and
 * "uid" onto typed fields. Gson builds it through the implicit no-argument constructor, so field
 * initializers hold for absent keys and every string field without one stays null.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

import com.google.gson.annotations.SerializedName;

public final class BuddyInfoBody {
    @SerializedName("avs")
    private String availability;
    /**
     * status is a primitive int, so a missing "sts" key reads as 0 and looks the same as an
     * explicit 0.
     */
    @SerializedName("sts")
    private int status;
    @SerializedName("nt")
    private String note;
    @SerializedName("pp")
    private String profilePic;
    @SerializedName("clrid")
    private String callerId;
    @SerializedName("phash")
    private String pHash;
    /**
     * lastRegisteredTime starts at -1 and keeps that value when "lstregtime" is absent. An
     * explicit JSON null replaces it, so getLastRegisteredTime can return null, and unboxing that
     * result throws NullPointerException.
     */
    @SerializedName("lstregtime")
    private Long lastRegisteredTime = -1L;
    @SerializedName("uid")
    private String userId;

    public final String getAvailability() {
        return this.availability;
    }

    public final String getCallerId() {
        return this.callerId;
    }

    public final Long getLastRegisteredTime() {
        return this.lastRegisteredTime;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getPHash() {
        return this.pHash;
    }

    public final String getProfilePic() {
        return this.profilePic;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setAvailability(final String availability) {
        this.availability = availability;
    }

    public final void setCallerId(final String callerId) {
        this.callerId = callerId;
    }

    public final void setLastRegisteredTime(final Long lastRegisteredTime) {
        this.lastRegisteredTime = lastRegisteredTime;
    }

    public final void setNote(final String note) {
        this.note = note;
    }

    public final void setPHash(final String pHash) {
        this.pHash = pHash;
    }

    public final void setProfilePic(final String profilePic) {
        this.profilePic = profilePic;
    }

    public final void setStatus(final int status) {
        this.status = status;
    }

    public final void setUserId(final String userId) {
        this.userId = userId;
    }
}
