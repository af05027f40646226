/*
 * Applies a remote SDP to the peer for a user, creating that peer first if it does not exist yet.
 * After the SDP is set, it drains the ICE candidates that were buffered for the same user.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.logger.Timber
import kotlinx.coroutines.launch
import org.webrtc.SessionDescription

suspend fun CallSessionWebRTC.handleRemoteDescription(sdp: SessionDescription, userId: String, callId: String) {
    val timeStamp = System.currentTimeMillis()
    // Milliseconds since callStartedTimeMs; this is used only in the log line.
    val delay = timeStamp - callStartedTimeMs
    Timber.d("WebRTC onRemoteDescription Received SDP remote ${sdp.type}, delay: $delay ms")

    if (!appRtcCallManagerMap.containsKey(userId)) {
        Timber.d("Received remote SDP for non-initialized peer connection.. isMeCaller: $isMeCaller")

        if (!isWebRtcCallManagerInitialized) scope.launch { initializeRemoteDescriptionVideo(userId, callId) }.join()
        addNewPeer(userId, callId)

        // When a new peer arrives in a valid group that is not yet connected, the call is marked
        // connected with zero duration.
        if (group.isValidGroup() && !isConnected) groupCallConnected(0L)

        refreshAllButtonState()
    }
    // The manager can still be missing if addNewPeer did not register the user. In that case the
    // SDP and buffered candidates are left as they are.
    val appRTCCallManager = appRtcCallManagerMap[userId] ?: run {
        Timber.d("Failed to initialized AppRTCCallManager")
        return
    }

    when (sdp.type) {
        // The flag is false for OFFER and true for ANSWER; other types are ignored.
        SessionDescription.Type.OFFER -> appRTCCallManager.setRemoteSdp(sdp, false)
        SessionDescription.Type.ANSWER -> appRTCCallManager.setRemoteSdp(sdp, true)
        else -> {}
    }

    // This user's buffered candidates are applied only after the remote SDP is set, then cleared.
    val userCandidates = remoteCandidates.filter { it.first == userId }
    if (userCandidates.isNotEmpty()) {
        Timber.d("Draining stored remote ice candidates size: ${userCandidates.size}")
        userCandidates.forEach { (_, candidate) ->
            appRTCCallManager.addRemoteIceCandidate(candidate)
        }
        remoteCandidates.removeAll { it.first == userId }
    }
}
