package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A notification from a running group call, such as a member joining or leaving. */
public class WSNotificationFromConferenceGroupCall extends WSBaseMessage {
    @SerializedName("gid")
    private long groupId = -111L;
    @SerializedName("nt")
    private Integer notificationType;
    @SerializedName("from")
    private String fromUser;
    @SerializedName("body")
    private Object body;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public Integer getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(Integer notificationType) {
        this.notificationType = notificationType;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
