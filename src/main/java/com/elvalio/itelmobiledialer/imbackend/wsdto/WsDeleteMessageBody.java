package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Which chats or message to delete: one-to-one members or groups, from when, whether a trace is kept, or one message by call id. */
public class WsDeleteMessageBody {
    @SerializedName("mem")
    private java.util.List<String> members;
    @SerializedName("gids")
    private java.util.List<Long> groups;
    @SerializedName("ts")
    private Long timestamp;
    @SerializedName("keepTrace")
    private int keepTrace;
    // The call id of the one message that a deleteMessage or deleteMessageForAll response names.
    @SerializedName("message_cid")
    private String message_cid;
    @SerializedName("gid")
    private Long groupId;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String toUser;

    public java.util.List<String> getMembers() {
        return members;
    }

    public void setMembers(java.util.List<String> members) {
        this.members = members;
    }

    public java.util.List<Long> getGroups() {
        return groups;
    }

    public void setGroups(java.util.List<Long> groups) {
        this.groups = groups;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public int getKeepTrace() {
        return keepTrace;
    }

    public void setKeepTrace(int keepTrace) {
        this.keepTrace = keepTrace;
    }

    public String getMessage_cid() {
        return message_cid;
    }

    public void setMessage_cid(String message_cid) {
        this.message_cid = message_cid;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }
}
