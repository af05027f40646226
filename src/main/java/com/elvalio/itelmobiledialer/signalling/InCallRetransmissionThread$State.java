package com.elvalio.itelmobiledialer.signalling;

/** The in-call request that a pending retransmission belongs to; with the Call-ID it keys the entry. */
public enum InCallRetransmissionThread$State
{
    INVITE, ACCEPT, INFO, MERGE, DISCONNECT
}
