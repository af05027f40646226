package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A change to a group (the subtype says which). */
public class WsGroupUpdateMessage extends WSBaseMessage {
    @SerializedName("gid")
    private long groupId = -111L;
    @SerializedName("sub")
    private String subType;
    @SerializedName("uid")
    private String fromUser;
    @SerializedName("ts")
    private long timeStamp;
    @SerializedName("e2e")
    private int e2e;
    @SerializedName("body")
    private WSGroupInfoFetchBody body;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getE2e() {
        return e2e;
    }

    public void setE2e(int e2e) {
        this.e2e = e2e;
    }

    public WSGroupInfoFetchBody getBody() {
        return body;
    }

    public void setBody(WSGroupInfoFetchBody body) {
        this.body = body;
    }
}
