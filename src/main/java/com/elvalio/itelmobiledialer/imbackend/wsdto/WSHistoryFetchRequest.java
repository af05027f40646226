package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Asks for IM history between two times, for one user or group or for all (-1). */
public class WSHistoryFetchRequest extends WSBaseRequest {
    @SerializedName("ts")
    private long timeStamp;
    @SerializedName("tts")
    private long toTimeStamp;
    @SerializedName("to")
    private String toUser;
    @SerializedName("gid")
    private long groupId;
    @SerializedName("ssnid")
    private String sessionID;

    public WSHistoryFetchRequest() {
        super(103);
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getToTimeStamp() {
        return toTimeStamp;
    }

    public void setToTimeStamp(long toTimeStamp) {
        this.toTimeStamp = toTimeStamp;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
