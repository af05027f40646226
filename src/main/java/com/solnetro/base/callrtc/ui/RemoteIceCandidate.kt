package com.solnetro.base.callrtc.ui

import com.elvalio.logger.Timber
import org.webrtc.IceCandidate

fun CallSessionWebRTC.handleRemoteIceCandidate(userId: String, candidate: IceCandidate?) {
    Timber.v("WebRTC onRemoteIceCandidate")

    val appRTCCallManager = appRtcCallManagerMap[userId]
    // Candidates that arrive before the peer exists are buffered with their user for
    // handleRemoteDescription to apply. Null candidates are dropped.
    if (appRTCCallManager == null) {
        Timber.d("Received ICE candidate for a non-initialized peer connection.")
        candidate?.let { remoteCandidates.add(userId to it) }
        return
    }
    appRTCCallManager.addRemoteIceCandidate(candidate)
}
