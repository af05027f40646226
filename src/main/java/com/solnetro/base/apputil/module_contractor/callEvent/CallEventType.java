package com.solnetro.base.apputil.module_contractor.callEvent;

/**
 * Events the call module sends to the screens about a running call.
 */
public enum CallEventType {
    BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID,
    BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID
}
