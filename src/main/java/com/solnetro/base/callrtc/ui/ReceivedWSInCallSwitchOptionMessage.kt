/*
 * Applies a WS in-call switch-option message by passing its video, hold and microphone statuses,
 * each to its own update call, keyed by sender and a call id. Errors are logged and swallowed, so
 * a failing update also skips the ones after it.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInCallSwitchOptionMessage
import com.elvalio.logger.Timber

fun CallSessionWebRTC.receivedWSInCallSwitchOptionMessage(message: WSInCallSwitchOptionMessage) {
    try {
        // A positive groupId wins, so groupId 0 with callId 42 gives "42".
        val groupCallId = if (message.groupId > 0) "${message.groupId}" else "${message.callId}"
        val fromUser = "${message.fromUser}"

        // Statuses of -111 or -1 carry no change and are skipped
        if (message.videoStatus != -111 && message.videoStatus != -1) {
            updateVideoStatus(fromUser, groupCallId, message.videoStatus)
        }
        if (message.holdStatus != -111 && message.holdStatus != -1) {
            updateHoldStatus(fromUser, groupCallId, message.holdStatus)
        }
        if (message.microphoneStatus != -111 && message.microphoneStatus != -1) {
            updateMicrophoneStatus(fromUser, groupCallId, message.microphoneStatus)
        }
    } catch (e: Exception) {
        Timber.d("receivedWSInCallSwitchOptionMessage error: ${e.message}")
    }
}
