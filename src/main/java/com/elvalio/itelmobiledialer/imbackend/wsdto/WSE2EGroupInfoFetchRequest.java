package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Asks for an end-to-end group's info. */
public class WSE2EGroupInfoFetchRequest extends WSBaseRequest {
    @SerializedName("gid")
    private long groupId = -111L;

    public WSE2EGroupInfoFetchRequest() {
        super(65);
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
