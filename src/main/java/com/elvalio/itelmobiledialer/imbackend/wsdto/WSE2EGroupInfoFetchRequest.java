package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Asks for an end-to-end group's info. */
public class WSE2EGroupInfoFetchRequest extends WSBaseRequest {
    @SerializedName("gid")
    private long groupId = -111L;
    @SerializedName("body")
    private WSE2EGroupInfoFetchBody body;

    public WSE2EGroupInfoFetchRequest() {
        super(65);
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public WSE2EGroupInfoFetchBody getBody() {
        return body;
    }

    public void setBody(WSE2EGroupInfoFetchBody body) {
        this.body = body;
    }
}
