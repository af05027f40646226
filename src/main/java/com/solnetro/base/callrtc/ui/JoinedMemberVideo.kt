/*
 * Starts video setup for a joined member with the primary call's id.
 */
package com.solnetro.base.callrtc.ui

suspend fun CallSessionWebRTC.initializeJoinedMemberVideo(remoteUserId: String) {
    initializeVideoNow(remoteUserId, primaryCall.callId)
}
