package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** The body of an end-to-end group info request. */
public class WSE2EGroupInfoFetchBody {
    @SerializedName("gid")
    private long groupId = -111;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
