/*
 * Toggles the local microphone mute, keeping CallSessionWebRTC.isMeMuted,
 * MediaDataSender.mediaMuted and the own mute status aligned. It then reports the status,
 * reapplies audio and refreshes the buttons.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.logger.Timber
import app.media.MediaDataSender

suspend fun handleCallMute() {
    Timber.a("handleCallMute from CallSessionWebRTC buttonStates: ${CallSessionWebRTC.buttonStatesMap["Mute"]?.value}")

    if (CallSessionWebRTC.isMeMuted) {
        CallSessionWebRTC.isMeMuted = false
        MediaDataSender.mediaMuted = false
        CallSessionWebRTC.handleOwnMuteStatus(false)
    } else {
        CallSessionWebRTC.isMeMuted = true
        MediaDataSender.mediaMuted = true
        CallSessionWebRTC.handleOwnMuteStatus(true)
    }
    // The value is inverted from the flag: 1 means the microphone is live and 0 means muted.
    CallSessionWebRTC.sendWSCallStatusMessage(microphoneStatus = if (!CallSessionWebRTC.isMeMuted) 1 else 0)
    CallSessionWebRTC.handleAppRTCAudio()
    CallSessionWebRTC.refreshAllButtonState()
}
