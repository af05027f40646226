package com.solnetro.base.apputil.module_contractor.callEvent;

/**
 * Receives the call module's events once added to its AbsCallEventHook.
 */
public interface CallEventListener {
    void performOnEvent(CallEventType callEventType, CallEventData callEventData);
}
