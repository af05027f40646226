/*
 * Carries a message body that Gson reads and writes under short JSON keys. Most fields are marked
 * @Expose, so a Gson instance that excludes fields without @Expose handles only those;
 * availabilityTime and the four boolean flags lack it and are then skipped. Gson runs the implicit
 * no-argument constructor, so the -111 and "" initializers remain for any key that is absent from
 * the JSON.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WsInterTerminalMessageBody {
    /**
     * expireTime is a primitive long, so a missing "ex" key leaves it at 0.
     */
    @Expose
    @SerializedName("ex")
    private long expireTime;
    @SerializedName("avstime")
    private Long availabilityTime;

    /**
     * A missing key leaves -111 in these four ints, not 0. Code that treats 0 as a real value has
     * to check for -111 to spot a key that never arrived.
     */
    @Expose
    @SerializedName("cup")
    private int callUpdatedValue = -111;
    @Expose
    @SerializedName("pup")
    private int profileUpdatedValue = -111;
    @Expose
    @SerializedName("cont")
    private int blockContactUpdatedValue = -111;
    @Expose
    @SerializedName("av")
    private int avInt = -111;

    /**
     * Because of the empty-string defaults, these getters return "" rather than null when a key is
     * absent. An explicit JSON null still overwrites a field with null, since Gson sets
     * non-primitive fields even to null.
     */
    @Expose
    @SerializedName("avs")
    private String availibility = "";
    /**
     * backUpType defaults to 0, not null, when "bck" is missing.
     */
    @Expose
    @SerializedName("bck")
    private Integer backUpType = 0;
    @Expose
    @SerializedName("call_cost")
    private String callCost = "";
    @Expose
    @SerializedName("connectTimestamp")
    private String connectTimeStamp = "";
    /**
     * note has no initializer, so it is null whenever "nt" is missing.
     */
    @Expose
    @SerializedName("nt")
    private String note;
    @Expose
    @SerializedName("callId")
    private String updateCallId = "";
    @Expose
    @SerializedName("dialed_no")
    private String updateDialedNo = "";

    @Expose
    @SerializedName("callType")
    private String callUpdateCallType = "";
    @Expose
    @SerializedName("duration")
    private String callUpdateDuration = "";
    @Expose
    @SerializedName("audioVideo")
    private String callUpdateAudioVideo = "";


    private boolean isStatusUpdated;
    private boolean iscallUpdated;
    private boolean isprofileUpdated;
    private boolean isblockedContactUpdated;


    public final int getAvInt() {
        return this.avInt;
    }

    public final Long getAvailabilityTime() {
        return this.availabilityTime;
    }

    public final String getAvailibility() {
        return this.availibility;
    }

    public final Integer getBackUpType() {
        return this.backUpType;
    }

    public final int getBlockContactUpdatedValue() {
        return this.blockContactUpdatedValue;
    }

    public final String getCallCost() {
        return this.callCost;
    }

    public final String getCallUpdateAudioVideo() {
        return this.callUpdateAudioVideo;
    }

    public final String getCallUpdateCallType() {
        return this.callUpdateCallType;
    }

    public final String getCallUpdateDuration() {
        return this.callUpdateDuration;
    }

    public final int getCallUpdatedValue() {
        return this.callUpdatedValue;
    }

    public final String getConnectTimeStamp() {
        return this.connectTimeStamp;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final boolean getIsblockedContactUpdated() {
        return this.isblockedContactUpdated;
    }

    public final boolean getIscallUpdated() {
        return this.iscallUpdated;
    }

    public final boolean getIsprofileUpdated() {
        return this.isprofileUpdated;
    }

    public final String getNote() {
        return this.note;
    }

    public final int getProfileUpdatedValue() {
        return this.profileUpdatedValue;
    }

    public final String getUpdateCallId() {
        return this.updateCallId;
    }

    public final String getUpdateDialedNo() {
        return this.updateDialedNo;
    }

    public final boolean isStatusUpdated() {
        return this.isStatusUpdated;
    }

    public final void setAvInt(final int avInt) {
        this.avInt = avInt;
    }

    public final void setAvailabilityTime(final Long availabilityTime) {
        this.availabilityTime = availabilityTime;
    }

    public final void setAvailibility(final String availibility) {
        this.availibility = availibility;
    }

    public final void setBackUpType(final Integer backUpType) {
        this.backUpType = backUpType;
    }

    public final void setBlockContactUpdatedValue(final int blockContactUpdatedValue) {
        this.blockContactUpdatedValue = blockContactUpdatedValue;
    }

    public final void setCallCost(final String callCost) {
        this.callCost = callCost;
    }

    public final void setCallUpdateAudioVideo(final String callUpdateAudioVideo) {
        this.callUpdateAudioVideo = callUpdateAudioVideo;
    }

    public final void setCallUpdateCallType(final String callUpdateCallType) {
        this.callUpdateCallType = callUpdateCallType;
    }

    public final void setCallUpdateDuration(final String callUpdateDuration) {
        this.callUpdateDuration = callUpdateDuration;
    }

    public final void setCallUpdatedValue(final int callUpdatedValue) {
        this.callUpdatedValue = callUpdatedValue;
    }

    public final void setConnectTimeStamp(final String connectTimeStamp) {
        this.connectTimeStamp = connectTimeStamp;
    }

    public final void setExpireTime(final long expireTime) {
        this.expireTime = expireTime;
    }

    public final void setIsblockedContactUpdated(final boolean isblockedContactUpdated) {
        this.isblockedContactUpdated = isblockedContactUpdated;
    }

    public final void setIscallUpdated(final boolean iscallUpdated) {
        this.iscallUpdated = iscallUpdated;
    }

    public final void setIsprofileUpdated(final boolean isprofileUpdated) {
        this.isprofileUpdated = isprofileUpdated;
    }

    public final void setNote(final String note) {
        this.note = note;
    }

    public final void setProfileUpdatedValue(final int profileUpdatedValue) {
        this.profileUpdatedValue = profileUpdatedValue;
    }

    public final void setStatusUpdated(final boolean isStatusUpdated) {
        this.isStatusUpdated = isStatusUpdated;
    }

    public final void setUpdateCallId(final String updateCallId) {
        this.updateCallId = updateCallId;
    }

    public final void setUpdateDialedNo(final String updateDialedNo) {
        this.updateDialedNo = updateDialedNo;
    }
}
