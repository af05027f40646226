package com.elvalio.itelmobiledialer.apprtc;

/**
 * The WebRTC event log of a peer connection; RtcEventLogHolder keeps the state it is in.
 */
public final class RtcEventLog {

    /** Whether the event log is not started yet, being written, or stopped. */
    public enum RtcEventLogState {
        INACTIVE,
        STARTED,
        STOPPED
    }

    private RtcEventLog() {
    }
}
