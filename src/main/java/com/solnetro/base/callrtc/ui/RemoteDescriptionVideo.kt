/*
 * Starts video setup for a peer first seen through its remote SDP.
 */
package com.solnetro.base.callrtc.ui

suspend fun CallSessionWebRTC.initializeRemoteDescriptionVideo(userId: String, callId: String) {
    initializeVideoNow(userId, callId)
}
