package com.elvalio.itelmobiledialer.signalling;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

/**
 * A request waiting in the SipRetransmitter until its answer comes. Ordered by the time it was
 * queued, so the retransmission pass sends the oldest first.
 */
public class PendingSipMessage implements Comparable<PendingSipMessage>
{
    public final String callId;
    public final InCallRetransmissionThread$State state;
    public final ByteArray message;
    public final long queuedAt;
    public long lastSentAt;
    public int attemptCount;
    public int sentCount;

    public PendingSipMessage(String callId, ByteArray message, InCallRetransmissionThread$State state)
    {
        this.callId = callId;
        this.state = state;
        this.message = new ByteArray(message);
        this.queuedAt = System.nanoTime();
    }

    @Override
    public int compareTo(PendingSipMessage other)
    {
        return Long.compare(queuedAt, other.queuedAt);
    }

    @Override
    public String toString()
    {
        return callId + ":" + state + " (sent " + sentCount + ")";
    }
}
