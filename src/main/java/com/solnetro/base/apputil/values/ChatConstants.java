package com.solnetro.base.apputil.values;

/**
 * Chat constants shared by the chat screens and the message handling.
 */
public final class ChatConstants {

    /** Separates a group's name from the path of its picture inside the group name. */
    public static final String GROUP_NAME_IMAGE_PATH_SEPARATOR = "_:::*:::_";
    /** Ends the name of a broadcast (multicast) group. */
    public static final String GROUP_MULTICAST_INDICATOR = GROUP_NAME_IMAGE_PATH_SEPARATOR + "multicast=1";

    /** Intent extras. */
    public static final String GROUP_IN_COMMON_KEY_NUMBER = "GROUP_IN_COMMON_KEY_NUMBER";
    public static final String KEY_DASHBOARD_TO_OPEN_CHAT = "KEY_DASHBOARD_TO_OPEN_CHAT";
    public static final String KEY_DASHBOARD_TO_OPEN_CHAT_FROM_SMS_PUSH = "KEY_DASHBOARD_TO_OPEN_CHAT_FROM_SMS_PUSH";

    private ChatConstants() {
    }
}
