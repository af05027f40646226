/*
 * Runs one session step chosen by mode: 0 creates an SDP offer, 1 builds the factory, peer
 * connection and SDP constraints, and any other value creates an answer. Offers and answers are
 * one-shot per peer connection, guarded by isOfferCreated and isAnswerCreated. A repeated request,
 * or one with no peer connection, asks the RtcCallManager to recreate the peer connection instead.
 * Results of createOffer and createAnswer go to the session's sdpObserver.
 */
package com.elvalio.itelmobiledialer.apprtc;

import com.elvalio.logger.Timber;

public final class PeerOfferAnswerTask  implements Runnable {
    public final int mode;
    public final PeerConnectionClient session;

    public PeerOfferAnswerTask(PeerConnectionClient session, int mode) {
            this.mode = mode;
            this.session = session;
    }

    @Override
    public void run() {
        switch (mode) {

            case 0:
                try {
                    if (session.peerConnection == null || session.isOfferCreated) {
                        Timber.tag("librtc").error("createOfferCalled: " + session.isOfferCreated + " recreating peerconnection");
                        ((RtcCallManager) session.callManager).recreatePeerConnection();
                    } else {
                        String TAGX = "librtc_" + PeerConnectionClient.TAG;
                        Timber.tag(TAGX).info("PC Create OFFER");
                        // isInitiator marks this side as the offerer; the answer branch sets it
                        // false.
                        session.isInitiator = true;
                        session.peerConnection.createOffer(session.sdpObserver, session.sdpMediaConstraints);
                        Timber.tag("librtc_" + PeerConnectionClient.TAG).info("PC Create OFFER called");
                        // The flag is set only after createOffer returns, so an exception from
                        // that call leaves the offer open to another attempt.
                        session.isOfferCreated = true;
                    }
                } catch (Throwable e) {
                    Timber.e(e);
                }
            break;

            case 1:
            try {
                // The factory must exist before the peer connection is created, and the
                // constraints are built last.
                session.initializeFactory();
                session.createPeerConnectionInternal();
                session.createSdpConstraints();
            } catch (Exception e) {
                session.reportError("Failed to create peer connection: " + e.getMessage());
                Timber.tag("librtc_" + PeerConnectionClient.TAG).exception(e, "Failed to create peer connection: ");
                // After reporting and logging, the exception is rethrown and leaves run, unlike
                // the offer and answer branches, which swallow any Throwable.
                throw e;
            }
            break;

            default:
            try {
                if (session.peerConnection == null || session.isAnswerCreated) {
                    Timber.tag("librtc").error("createAnswerCalled: " + session.isAnswerCreated + " recreating peerconnection");
                    ((RtcCallManager) session.callManager).recreatePeerConnection();
                } else {
                    Timber.tag("librtc_" + PeerConnectionClient.TAG).info("PC create ANSWER");
                    session.isInitiator = false;
                    session.peerConnection.createAnswer(session.sdpObserver, session.sdpMediaConstraints);
                    Timber.tag("librtc_" + PeerConnectionClient.TAG).info("PC create ANSWER called");
                    // Set only after createAnswer returns, the same as the offer flag.
                    session.isAnswerCreated = true;
                }
            } catch (Throwable e) {
                Timber.e(e);
            }
        }

    }
}
