/*
 * Holds one message record as Gson maps it from keys such as "rcvr", "sender", "content",
 * "contentJson" and several time fields. The message text can arrive as a raw string in
 * messageContent and as a parsed WSSingleMessageData in messageContentJson, each filled only when
 * its key is present. Primitive long and int fields read as 0 when their key is missing, and boxed
 * fields stay null, except readTime, which starts at 0.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

import com.google.gson.annotations.SerializedName;

public final class Message {
    @SerializedName("rcvr")
    private String receiver;

    /**
     * readTime is a boxed Long set to 0, so it stays 0 when absent. Unlike the primitive time
     * fields, it becomes null on an explicit JSON null.
     */
    @SerializedName("readTime")
    private Long readTime = 0L;

    /**
     * time, deliveryTime and sendInFutureTime are primitive longs: an absent key gives 0, and they
     * can never be null.
     */
    @SerializedName("time")
    private long time;

    /**
     * groupID is an Integer, so it is null when "groupID" is absent, and unboxing it without a
     * check throws NullPointerException.
     */
    @SerializedName("groupID")
    private Integer groupID;

    @SerializedName("deliveryTime")
    private long deliveryTime;

    @SerializedName("callID")
    private String callID;

    @SerializedName("sendFutureTime")
    private long sendInFutureTime;

    @SerializedName("itelInfo")
    private String iteLInfo;

    @SerializedName("status")
    private int status;

    /**
     * unreadCount is likewise null when "unReadCount" is missing.
     */
    @SerializedName("unReadCount")
    private Integer unreadCount;

    /**
     * Gson parses "contentJson" as a nested object into WSSingleMessageData, while the "content"
     * key further down carries a plain string.
     */
    @SerializedName("contentJson")
    private WSSingleMessageData messageContentJson;

    @SerializedName("sender")
    private String sender;

    @SerializedName("ftag")
    private String fromTag;

    @SerializedName("sessionID")
    private String sessionID;

    @SerializedName("content")
    private String messageContent;
    /**
     * editCount is a primitive int and reads as 0 when "editCount" is absent.
     */
    @SerializedName("editCount")
    private int editCount;

    public final String getCallID() {
        return this.callID;
    }

    public final long getDeliveryTime() {
        return this.deliveryTime;
    }

    public final int getEditCount() {
        return this.editCount;
    }

    public final String getFromTag() {
        return this.fromTag;
    }

    public final Integer getGroupID() {
        return this.groupID;
    }

    public final String getIteLInfo() {
        return this.iteLInfo;
    }

    public final String getMessageContent() {
        return this.messageContent;
    }

    public final WSSingleMessageData getMessageContentJson() {
        return this.messageContentJson;
    }

    public final Long getReadTime() {
        return this.readTime;
    }

    public final String getReceiver() {
        return this.receiver;
    }

    public final long getSendInFutureTime() {
        return this.sendInFutureTime;
    }

    public final String getSender() {
        return this.sender;
    }

    public final String getSessionID() {
        return this.sessionID;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getTime() {
        return this.time;
    }

    public final Integer getUnreadCount() {
        return this.unreadCount;
    }

    public final void setCallID(final String callID) {
        this.callID = callID;
    }

    public final void setDeliveryTime(final long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public final void setEditCount(final int editCount) {
        this.editCount = editCount;
    }

    public final void setFromTag(final String fromTag) {
        this.fromTag = fromTag;
    }

    public final void setGroupID(final Integer groupID) {
        this.groupID = groupID;
    }

    public final void setIteLInfo(final String iteLInfo) {
        this.iteLInfo = iteLInfo;
    }

    public final void setMessageContent(final String messageContent) {
        this.messageContent = messageContent;
    }

    public final void setMessageContentJson(final WSSingleMessageData messageContentJson) {
        this.messageContentJson = messageContentJson;
    }

    public final void setReadTime(final Long readTime) {
        this.readTime = readTime;
    }

    public final void setReceiver(final String receiver) {
        this.receiver = receiver;
    }

    public final void setSendInFutureTime(final long sendInFutureTime) {
        this.sendInFutureTime = sendInFutureTime;
    }

    public final void setSender(final String sender) {
        this.sender = sender;
    }

    public final void setSessionID(final String sessionID) {
        this.sessionID = sessionID;
    }

    public final void setStatus(final int status) {
        this.status = status;
    }

    public final void setTime(final long time) {
        this.time = time;
    }

    public final void setUnreadCount(final Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Puts a newline before each field name so every field prints on its own line. readTime does
     * not appear in the output, and messageContentJson prints through its own toString.
     */
    @Override
    public String toString() {
        return "Message(callID=" + this.callID + ", \nsendInFutureTime=" + this.sendInFutureTime + ", \nfromTag=" + this.fromTag + ", \ndeliveryTime=" + this.deliveryTime + ", \ngroupID=" + this.groupID + ", \nsessionID=" + this.sessionID + ", \nmessageContent=" + this.messageContent + ", \nmessageContentJson=" + this.messageContentJson + ", \nsender=" + this.sender + ", \nreceiver=" + this.receiver + ", \ntime=" + this.time + ", \niteLInfo=" + this.iteLInfo + ", \nunreadCount=" + this.unreadCount + ", \nstatus=" + this.status + ", \neditCount=" + this.editCount + "\n)";

    }
}
