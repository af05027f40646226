package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** An end-to-end group someone created with this user in it. */
public class WSE2EGroupCreationOrInfoFetchResponseForAll extends WSBaseMessage {
    @SerializedName("gid")
    private Long groupId;
    @SerializedName("uid")
    private String fromUser;
    @SerializedName("body")
    private WSGroupInfoFetchBody body;
    @SerializedName("ts")
    private Long timestamp;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public WSGroupInfoFetchBody getBody() {
        return body;
    }

    public void setBody(WSGroupInfoFetchBody body) {
        this.body = body;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
