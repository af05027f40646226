package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A plain (not E2E) one-to-one message received. */
public class WSSingleReceivedMessage extends WSBaseMessage {
    @SerializedName("from")
    private String fromUser = "";
    @SerializedName("to")
    private String toUser = "";
    @SerializedName("ssnid")
    private long sessionId = -111L;
    @SerializedName("msgId")
    private String messageId = "";
    @SerializedName("ecnt")
    private int editCount;
    @SerializedName("ts")
    private long timeStamp = -111L;
    @SerializedName("mtype")
    private int messageType;
    /** The broadcast list the message was sent to, as the seen status names it; null when none. */
    @SerializedName("bcid")
    private Long broadcastId;
    @SerializedName("msg")
    private com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessageData message = new com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessageData();

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getEditCount() {
        return editCount;
    }

    public void setEditCount(int editCount) {
        this.editCount = editCount;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public Long getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(Long broadcastId) {
        this.broadcastId = broadcastId;
    }

    public com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessageData getMessage() {
        return message;
    }

    public void setMessage(com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessageData message) {
        this.message = message;
    }
}
