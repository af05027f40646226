package com.elvalio.itelmobiledialer.signalling.data;

/**
 * Sub-state of a signalling IM packet: a plain send, a seen report, or a group operation. The
 * database stores it by name (see getNameFromStatus and getStatusFromName).
 */
public enum MessageStatus
{
    INVALID, IM_SEND_TRYING, IM_SEND_SEEN, IM_GROUP_CREATE, IM_GROUP_QUERY, IM_GROUP_UPDATE_ADD,
    IM_GROUP_UPDATE_REMOVE, IM_GROUP_UPDATE_SUBJECT_CHANGE, IM_GROUP_LEAVE;

    public static String getNameFromStatus(MessageStatus status)
    {
        return (status == null ? INVALID : status).name();
    }

    /** The status stored under the given name; an unknown or missing name is INVALID. */
    public static MessageStatus getStatusFromName(String name)
    {
        if (name != null) {
            for (MessageStatus status : values()) {
                if (status.name().equals(name)) {
                    return status;
                }
            }
        }
        return INVALID;
    }
}
