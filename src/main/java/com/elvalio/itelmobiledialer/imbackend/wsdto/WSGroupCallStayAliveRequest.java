package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Keeps this user in a running group call. */
public class WSGroupCallStayAliveRequest extends WSBaseRequest {
    @SerializedName("gid")
    private long groupId = -111L;
    @SerializedName("e2e")
    private Integer e2e = 0;

    public WSGroupCallStayAliveRequest() {
        super(208);
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public Integer getE2e() {
        return e2e;
    }

    public void setE2e(Integer e2e) {
        this.e2e = e2e;
    }
}
