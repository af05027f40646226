package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** An end-to-end group this user created or asked about. */
public class WSE2EGroupCreationOrInfoFetchResponseForSelf extends WSBaseResponse {
    @SerializedName("gid")
    private Long groupId;
    @SerializedName("RequestID")
    private String requestID;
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

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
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
