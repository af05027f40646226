package com.elvalio.itelmobiledialer.signalling;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.dialer.tasks.SipWorkerThread;

/**
 * Resends in-call requests (INVITE, accept, INFO, merge, disconnect) over UDP until their answer
 * removes them. The pass itself runs in SipWorkerThread (task 3): every 500 ms it sends what is
 * pending, and gives up on a request after ten sends. Entries are keyed callId + ":" + state.
 */
public class SipRetransmitter
{
    public static final Map<String, PendingSipMessage> pendingMessages = new ConcurrentHashMap<>();

    public final SIPProvider sipProvider;
    /** Where each pending request is copied before it is sent. */
    public final ByteArray buffer = new ByteArray(2000);
    public volatile boolean running = true;
    private final SipWorkerThread thread;

    public SipRetransmitter(SIPProvider sipProvider)
    {
        this.sipProvider = sipProvider;
        thread = new SipWorkerThread(this, 3);
        thread.setName("SipRetransmitter");
        thread.setDaemon(true);
        thread.start();
    }

    private static String key(String callId, InCallRetransmissionThread$State state)
    {
        return callId + ":" + state;
    }

    /** Queues the request; it is sent at the next pass and again until removed. */
    public void addPending(String callId, ByteArray message, InCallRetransmissionThread$State state)
    {
        pendingMessages.put(key(callId, state), new PendingSipMessage(callId, message, state));
        synchronized (thread) {
            thread.notifyAll();
        }
    }

    /** Drops the request, as when its answer has come. */
    public static void removePending(String callId, InCallRetransmissionThread$State state)
    {
        if (callId != null) {
            pendingMessages.remove(key(callId, state));
        }
    }

    /** Notes that the request has just been sent. */
    public static void refreshPending(SipRetransmitter retransmitter, String callId, InCallRetransmissionThread$State state)
    {
        PendingSipMessage pending = pendingMessages.get(key(callId, state));
        if (pending != null) {
            pending.lastSentAt = System.currentTimeMillis();
        }
    }

    /** Ends the retransmission thread after its current pass. */
    public void shutdown()
    {
        running = false;
        thread.interrupt();
    }
}
