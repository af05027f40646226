package com.solnetro.base.apputil.module_contractor.callEvent;

/**
 * The channel from the call module to the screens: the call module supplies the implementation,
 * which the Application loads by name.
 */
public abstract class AbsCallEventHook {

    public abstract void addListener(CallEventListener listener);

    public abstract void removeListener(CallEventListener listener);

    public abstract void dispatchEvent(CallEventType eventType, CallEventData eventData);
}
