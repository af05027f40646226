/*
 * Defines the callbacks for events on one peer connection, which each method identifies by room
 * id, peer id and client app name. The events are either signalling data to send (local SDP, ICE
 * candidates and their removal) or a change in the connection's state, its closure, a drop or an
 * error.
 */
package com.elvalio.itelmobiledialer.apprtc;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface CallEventListener2 {

    void onLocalDescription(final String roomId, final String peerId, final String clientAppName, final SessionDescription localSdp);

    void onIceCandidate(final String roomId, final String peerId, final String clientAppName, final IceCandidate candidate);

    /**
     * Several withdrawn candidates arrive together in one array.
     */
    void onIceCandidatesRemoved(final String roomId, final String peerId, final String clientAppName, final IceCandidate[] candidates);

    void onIceConnected(final String roomId, final String peerId, final String clientAppName);

    void onIceDisconnected(final String roomId, final String peerId, final String clientAppName);

    void onPeerConnectionClosed(final String roomId, final String peerId, final String clientAppName);

    void onCallDropped(final String roomId, final String peerId, final String clientAppName);

    void onPeerConnectionError(final String roomId, final String peerId, final String clientAppName, final String description);

}
