/*
 * Observes SDP creation and setting for one PeerConnectionClient. A created description is
 * rewritten for preferred codecs, stored, and handed to PeerConnectionTask kind 7 on the task
 * executor. A successful set schedules DeferredTask kind 0, which reads the stored description.
 * Failures go to the owner's reportError with a prefix.
 */
package com.elvalio.itelmobiledialer.apprtc;

import com.elvalio.logger.Timber;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import executor.TaskExecutor;

public final class SdpObserverImpl implements SdpObserver {
    public SessionDescription sessionDescription; // Local description
    public final PeerConnectionClient owner;

    public SdpObserverImpl(PeerConnectionClient owner) {
        this.owner = owner;
    }

    @Override
    public final void onCreateSuccess(SessionDescription origSdp) {
        // A second create only logs the new SDP, and the stored description is still overwritten
        // below.
        if (sessionDescription != null) {
            Timber.tag("librtc_" + PeerConnectionClient.tagSuffix).s("onCreateSuccess Multiple SDP create. \n" + origSdp.description);
        }

        String sdpDescription = origSdp.description;
        // Both rewrites can apply, ISAC first and then VP8 on the already rewritten text.
        if (owner.preferIsac) {
            sdpDescription = PeerConnectionClient.setPreferredCodec(sdpDescription, "ISAC", true);
        }
        if (owner.isVideoCallEnabled()) {
            sdpDescription = PeerConnectionClient.setPreferredCodec(sdpDescription, "VP8", false);
        }

        sessionDescription = new SessionDescription(origSdp.type, sdpDescription);
        TaskExecutor.execute(new PeerConnectionTask(7, this, sessionDescription));
    }

    @Override
    public final void onSetSuccess() {
        TaskExecutor.execute(new DeferredTask(this, 0));
    }

    @Override
    public final void onCreateFailure(String error) {
        owner.reportError("createSDP error: " + error);
    }

    @Override
    public final void onSetFailure(String error) {
        owner.reportError("setSDP error: " + error);
    }
}
