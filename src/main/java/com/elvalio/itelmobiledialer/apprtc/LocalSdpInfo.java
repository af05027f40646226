/*
 * Carries a local session description together with a list of ICE candidates and whether this side
 * is the initiator. All three are passed to the constructor and held in final fields.
 */
package com.elvalio.itelmobiledialer.apprtc;

import java.util.ArrayList;

import org.webrtc.SessionDescription;

public final class LocalSdpInfo {
    public final ArrayList iceCandidates;
    public final boolean initiator;
    public final SessionDescription sessionDescription;

    public LocalSdpInfo(ArrayList iceCandidates, boolean initiator, SessionDescription sessionDescription) {
        this.iceCandidates = iceCandidates;
        this.initiator = initiator;
        this.sessionDescription = sessionDescription;
    }
}
