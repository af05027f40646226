/*
 * Holds a group call's details as JSON exchanged through Gson, with each field bound to a short
 * key such as "gid", "gcid" or "mems". Gson uses the no-argument constructor, so any key missing
 * from parsed JSON keeps the default set there. Plain getters and setters expose every field, and
 * the "mems" list holds WsConfDetailsMember entries.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class WSGroupID {

    @SerializedName("gid")
    private Long groupId;

    @SerializedName("mic")
    private Integer mic;

    @SerializedName("gcid")
    private Long groupCallId;

    @SerializedName("e2e")
    private Integer e2e;

    @SerializedName("video")
    private Integer video;

    @SerializedName("start_time")
    private Long startTime;

    @SerializedName("mems")
    private ArrayList<WsConfDetailsMember> members;

    /**
     * The ids and the start time start at -1, and the mic, e2e and video values start at 0.
     * Members stays null rather than an empty list, so callers must check for null before
     * iterating.
     */
    public WSGroupID() {
        groupId = (long) -1;
        mic = 0;
        groupCallId = (long) -1;
        e2e = 0;
        video=0;
        startTime = (long) -1;
        members = null;
    }


    public final Integer getE2e() {
        return this.e2e;
    }

    public final Long getGroupCallId() {
        return this.groupCallId;
    }

    public final Long getGroupId() {
        return this.groupId;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it also shows up in this
     * object.
     */
    public final ArrayList<WsConfDetailsMember> getMembers() {
        return this.members;
    }

    public final Integer getMic() {
        return this.mic;
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    public final Integer getVideo() {
        return this.video;
    }

    public final void setE2e(Integer e2e) {
        this.e2e = e2e;
    }

    public final void setGroupCallId(Long groupCallId) {
        this.groupCallId = groupCallId;
    }

    public final void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public final void setMembers(ArrayList<WsConfDetailsMember> members) {
        this.members = members;
    }

    public final void setMic(Integer mic) {
        this.mic = mic;
    }

    public final void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public final void setVideo(Integer video) {
        this.video = video;
    }


}
