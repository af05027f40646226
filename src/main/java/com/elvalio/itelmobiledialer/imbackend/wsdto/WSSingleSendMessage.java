package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A plain (not E2E) one-to-one message. */
public class WSSingleSendMessage extends WSBaseRequest {
    @SerializedName("to")
    private String toUser;
    @SerializedName("msgId")
    private String messageId;
    @SerializedName("ecnt")
    private int editCount;
    @SerializedName("msg")
    private com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessageData message;
    @SerializedName("ts")
    private long timeStamp;
    @SerializedName("fts")
    private Long futureSendTimeStamp;
    @SerializedName("ots")
    private Long originalTimeStamp;

    public WSSingleSendMessage() {
        super(100);
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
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

    public com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessageData getMessage() {
        return message;
    }

    public void setMessage(com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessageData message) {
        this.message = message;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Long getFutureSendTimeStamp() {
        return futureSendTimeStamp;
    }

    public void setFutureSendTimeStamp(Long futureSendTimeStamp) {
        this.futureSendTimeStamp = futureSendTimeStamp;
    }

    public Long getOriginalTimeStamp() {
        return originalTimeStamp;
    }

    public void setOriginalTimeStamp(Long originalTimeStamp) {
        this.originalTimeStamp = originalTimeStamp;
    }
}
