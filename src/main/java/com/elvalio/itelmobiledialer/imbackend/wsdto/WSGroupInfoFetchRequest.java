package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Asks for a group's info. */
public class WSGroupInfoFetchRequest extends WSBaseRequest {
    @SerializedName("gid")
    private long groupId = -111L;

    public WSGroupInfoFetchRequest() {
        super(10);
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
