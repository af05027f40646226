/*
 * Pairs the sip id and token a retry is keyed by with its own fresh SipPacketCodec.
 */
package net.priteren;

import app.sip.codec.SipPacketCodec;

public final class PendingSession {
    public final String sipId;
    public final String token;
    public final SipPacketCodec state = new SipPacketCodec();

    public PendingSession(String sipId, String token) {
        this.sipId = sipId;
        this.token = token;
    }
}
