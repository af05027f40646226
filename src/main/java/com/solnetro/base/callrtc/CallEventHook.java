package com.solnetro.base.callrtc;

import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The call module's hook, which BaseApplication loads by name: the screens add themselves as
 * listeners, and each call event that the dialer dispatches (a call's status or running duration)
 * reaches every listener added, in the order they were added.
 */
public final class CallEventHook extends AbsCallEventHook {

    private final CopyOnWriteArrayList<CallEventListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(CallEventListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    @Override
    public void removeListener(CallEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void dispatchEvent(CallEventType eventType, CallEventData eventData) {
        for (CallEventListener listener : listeners) {
            listener.performOnEvent(eventType, eventData);
        }
    }
}
