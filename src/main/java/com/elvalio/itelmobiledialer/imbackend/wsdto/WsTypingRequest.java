package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Tells a user or group that this user is typing. */
public class WsTypingRequest extends WSBaseRequest {
    @SerializedName("to")
    private String toUser;
    @SerializedName("gid")
    private long groupId = -111L;
    @SerializedName("e2e")
    private Integer e2e = 0;

    public WsTypingRequest() {
        super(101);
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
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
