package com.elvalio.itelmobiledialer.util;

/**
 * The kinds of command that the app sends to the dialer by intent; IntentFactory maps each to the
 * command word that the intent carries.
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    public enum IntentType {
        LEAVE_GROUP,
        ADD_MEMBER_TO_GROUP,
        OUTGOING_MESSAGE,
        OUTGOING_FILE,
        CHANGE_GROUP_NAME,
        OUTGOING_GROUP_MESSAGE,
        REMOVE_MEMBER_FROM_GROUP,
        OUTGOING_SMS_MESSAGE
    }
}
