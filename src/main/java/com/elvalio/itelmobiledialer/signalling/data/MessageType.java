package com.elvalio.itelmobiledialer.signalling.data;

/**
 * Kind of a signalling IM packet, sent or received. The database stores a message's type by its
 * name (see getNameFromType and getTypeFromName).
 */
public enum MessageType
{
    INVALID, IM_SEND, IM_EDIT, IM_SEND_IN_FUTURE, IM_FUTURE_EDIT, IM_ACK_SEND, IM_100_TRYING, IM_200_OK_RECV,
    IM_SEEN_RECV, IM_GROUP_UPDATE_SEND, IM_GROUP_SUBSCRIBE_SEND, IM_GROUP_INFO_SEND,
    /** Requests that come in: a MESSAGE, an ACK, a group SUBSCRIBE and a group UPDATE. */
    IM_RECV, IM_ACK_RECV, IM_GROUP_SUBSCRIBE_RECV, IM_GROUP_UPDATE_RECV;

    public static String getNameFromType(MessageType type)
    {
        return (type == null ? INVALID : type).name();
    }

    /** The type stored under the given name; an unknown or missing name is INVALID. */
    public static MessageType getTypeFromName(String name)
    {
        if (name != null) {
            for (MessageType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
        }
        return INVALID;
    }
}
