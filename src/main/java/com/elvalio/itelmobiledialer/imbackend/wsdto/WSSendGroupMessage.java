package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A plain (not E2E) group message. */
public class WSSendGroupMessage extends WSBaseRequest {
    @SerializedName("gid")
    private long groupId;
    @SerializedName("msgId")
    private String messageId;
    @SerializedName("ecnt")
    private int editCount;
    @SerializedName("multicast")
    private Integer multicast;
    @SerializedName("msg")
    private com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessageData message;
    @SerializedName("ts")
    private long timeStamp;
    @SerializedName("fts")
    private Long futureSendTimeStamp;
    @SerializedName("ots")
    private Long originalTimeStamp;

    public WSSendGroupMessage() {
        super(100);
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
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

    public Integer getMulticast() {
        return multicast;
    }

    public void setMulticast(Integer multicast) {
        this.multicast = multicast;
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
