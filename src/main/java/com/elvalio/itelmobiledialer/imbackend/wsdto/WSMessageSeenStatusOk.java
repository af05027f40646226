package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Confirms a delivered or seen status. */
public class WSMessageSeenStatusOk extends WSBaseRequest {
    @SerializedName("msgId")
    private String messageId;
    @SerializedName("sub")
    private String subject;
    @SerializedName("dts")
    private long deliveryTime;
    @SerializedName("sts")
    private long seenTime;
    @SerializedName("ecnt")
    private int editCount;
    @SerializedName("gid")
    private long groupID;
    @SerializedName("status")
    private int status;
    @SerializedName("rcvr")
    private String receiver;

    public WSMessageSeenStatusOk() {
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

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public long getSeenTime() {
        return seenTime;
    }

    public void setSeenTime(long seenTime) {
        this.seenTime = seenTime;
    }

    public int getEditCount() {
        return editCount;
    }

    public void setEditCount(int editCount) {
        this.editCount = editCount;
    }

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}
