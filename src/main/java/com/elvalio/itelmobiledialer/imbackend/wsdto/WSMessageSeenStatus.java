package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Tells the sender a message was delivered or seen (the subject says which). */
public class WSMessageSeenStatus extends WSBaseRequest {
    @SerializedName("msgId")
    private String messageId;
    @SerializedName("sub")
    private String subject;
    @SerializedName("gid")
    private long groupID = -1L;
    @SerializedName("ecnt")
    private int editCount;
    @SerializedName("bc")
    private int broadcast;
    @SerializedName("bcid")
    private long broadcastId;
    @SerializedName("msg")
    private String message;

    public WSMessageSeenStatus() {
        super(102);
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    public int getEditCount() {
        return editCount;
    }

    public void setEditCount(int editCount) {
        this.editCount = editCount;
    }

    public int getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(int broadcast) {
        this.broadcast = broadcast;
    }

    public long getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(long broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
