/*
 * Runs one of two tasks against an RtcCallManager, chosen by the mode fixed at construction: it
 * either rebuilds the manager's peer connection or reports a dropped call. The manager creates one
 * of each, restartTask with mode 0 and callDroppedTask with mode 1, so its Handler can cancel
 * these exact instances. The code reads and writes the manager's public fields directly instead of
 * calling its methods.
 */
package com.elvalio.itelmobiledialer.apprtc;

import com.elvalio.logger.Timber;

public final class NegotiationRunnable implements Runnable {
    // 0 restarts the negotiation, any other value reports a dropped call
    public final int mode;
    public final RtcCallManager manager;

    public NegotiationRunnable(final RtcCallManager manager, final int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                final RtcCallManager restartNegotiationRunnable = this.manager;
                Timber.tag("librtc").s("restartNegotiationRunnable iceConnected: " + restartNegotiationRunnable.iceConnected + " initiator: " + restartNegotiationRunnable.initiator + " isClosed: " + restartNegotiationRunnable.closed);
                // A restart runs only while ICE has not connected, this side is the initiator and
                // the manager is not closed; in every other case the run does nothing.
                if (!restartNegotiationRunnable.iceConnected && restartNegotiationRunnable.initiator && !restartNegotiationRunnable.closed && !restartNegotiationRunnable.closed) {
                    Timber.tag("librtc_" + restartNegotiationRunnable.logTag).s("restartNegotiation");
                    if (restartNegotiationRunnable.pcManager != null) {
                        restartNegotiationRunnable.peerConnectionReady = false;
                        restartNegotiationRunnable.pcManager.close();
                        restartNegotiationRunnable.pcManager = null;
                    }
                    restartNegotiationRunnable.iceConnected = false;
                    restartNegotiationRunnable.remoteDescriptionReceived = false;
                    // The old client is closed and nulled before the one-second wait, and closed
                    // is checked again after it. This way a close() that arrives during the pause
                    // stops a new client from being built.
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        Timber.e(e);
                    }
                    if (!restartNegotiationRunnable.closed) {
                        // The new client gets the manager as its callback target.
                        // gatherIceInfo(null, true) then starts a fresh negotiation as initiator,
                        // without any remote description.
                        restartNegotiationRunnable.pcManager = new PeerConnectionClient(restartNegotiationRunnable.settings, restartNegotiationRunnable, "LibRTCPCC_" + restartNegotiationRunnable.roomId);
                        restartNegotiationRunnable.gatherIceInfo(null, true);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                final RtcCallManager rtcCallManager = this.manager;
                Timber.tag("librtc").s("restartNegotiationRunnable onCallDropped: " + rtcCallManager.iceConnected + " initiator: " + rtcCallManager.initiator + " isClosed: " + rtcCallManager.closed);
                final CallEventListener2 eventsHandler = rtcCallManager.eventsHandler;
                // When no events handler is set, the dropped call is only logged.
                if (eventsHandler != null) {
                    eventsHandler.onCallDropped(rtcCallManager.roomId, rtcCallManager.peerId, rtcCallManager.label);
                    return;
                }
                return;
        }
    }
}
