package com.solnetro.base.apputil.dialer;

import com.elvalio.logger.Timber;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The process-wide channel between the dialer and the screens: a sender dispatches an event with
 * its data and every registered listener gets it, on the sender's thread, in the order they were
 * added.
 */
public final class DialerEventHook {

    private static final DialerEventHook INSTANCE = new DialerEventHook();

    private final CopyOnWriteArrayList<DialerListener> listeners = new CopyOnWriteArrayList<>();

    private DialerEventHook() {
    }

    public static DialerEventHook getInstance() {
        return INSTANCE;
    }

    /** A listener added twice still gets each event once. */
    public void addListener(DialerListener listener) {
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void removeListener(DialerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Hands the event to every listener; one that throws is logged and the others still get it.
     * Returns true when any listener handled it.
     */
    public boolean dispatchEvent(DialerEvent dialerEvent, EventData eventData) {
        boolean handled = false;
        for (DialerListener listener : listeners) {
            try {
                handled |= listener.performOnEvent(dialerEvent, eventData);
            } catch (RuntimeException e) {
                Timber.e(e, "DialerEventHook: %s failed on %s", listener, dialerEvent);
            }
        }
        return handled;
    }
}
