/*
 * Call-event hook whose methods all do nothing. Listeners are never stored and dispatched events
 * reach no one, so adding listeners or dispatching through it has no effect.
 */
package com.elvalio.itelmobiledialer.base;

import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;

/**
 * No-op implementation of AbsCallEventHook.
 */
public final class NoOpCallEventHook extends AbsCallEventHook {
    @Override
    public final void addListener(CallEventListener listener) {
        // No-op
    }

    @Override
    public final void removeListener(CallEventListener listener) {
        // No-op
    }

    /**
     * Events are dropped even after listeners are added, since addListener keeps nothing.
     */
    @Override
    public final void dispatchEvent(CallEventType eventType, CallEventData eventData) {
        // No-op
    }
}
