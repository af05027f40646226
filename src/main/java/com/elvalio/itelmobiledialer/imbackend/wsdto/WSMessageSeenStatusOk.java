package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Tells a sender that its message was delivered or seen; only the values set are sent. */
public class WSMessageSeenStatusOk extends WSBaseResponse {
    @SerializedName("msgId")
    private String messageId;
    @SerializedName("sub")
    private String subject;
    @SerializedName("mdTime")
    private Long deliveryTime;
    @SerializedName("msTime")
    private Long seenTime;
    @SerializedName("ecnt")
    private Integer editCount;
    @SerializedName("gid")
    private Long groupID;
    @SerializedName("rcvr")
    private String receiver;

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

    public Long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Long getSeenTime() {
        return seenTime;
    }

    public void setSeenTime(Long seenTime) {
        this.seenTime = seenTime;
    }

    public Integer getEditCount() {
        return editCount;
    }

    public void setEditCount(Integer editCount) {
        this.editCount = editCount;
    }

    public Long getGroupID() {
        return groupID;
    }

    public void setGroupID(Long groupID) {
        this.groupID = groupID;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public WSMessageSeenStatusOk(int type) {
        setReturnType(type);
    }
}
