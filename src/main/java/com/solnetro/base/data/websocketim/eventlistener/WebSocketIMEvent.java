/*
 * Enumerates six instant-messaging events: sign-up responses, connection status changes, session
 * creation, and group creation and modification.
 */
package com.solnetro.base.data.websocketim.eventlistener;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WebSocketIMEvent {
    SIGN_UP_RESPONSE_EVENT,
    CONNECTION_STATUS_CHANGE_EVENT,
    CREATE_SESSION_EVENT,
    GROUP_CREATION_RESPONSE_EVENT,
    GROUP_CREATION_EVENT,
    GROUP_MODIFICATION_EVENT;

    /**
     * Built once from values(), so the list follows declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
