package com.solnetro.base.apputil.dialer;

/**
 * Receives the events sent through DialerEventHook once it has registered itself there.
 */
public interface DialerListener {

    /** Returns true when the listener handled the event. */
    boolean performOnEvent(DialerEvent dialerEvent, EventData eventData);

    /** Adds this listener to DialerEventHook. */
    void registerDialerListener();
}
