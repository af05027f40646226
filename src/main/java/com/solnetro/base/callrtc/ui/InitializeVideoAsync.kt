/*
 * A suspending entry point that hands straight to initializeVideoNow on the CallSessionWebRTC
 * object.
 */
package com.solnetro.base.callrtc.ui

suspend fun CallSessionWebRTC.initializeVideoAsync(remoteUserId: String, callId: String) =
    CallSessionWebRTC.run {
        initializeVideoNow(remoteUserId, callId)
    }
