/*
 * Toggles the local hold state, keeping CallSessionWebRTC.isMeHold and SIPProvider.callOnHold in
 * step, then reports the hold status, reapplies audio and refreshes the buttons.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.logger.Timber
import app.media.MediaDataSender

suspend fun handleCallHold() {
    Timber.a("handleCallHold from CallSessionWebRTC buttonStates: ${CallSessionWebRTC.buttonStatesMap["Hold"]?.value}")

    if (CallSessionWebRTC.isMeHold) {
        CallSessionWebRTC.isMeHold = false
        SIPProvider.callOnHold = false
    } else {
        // Going on hold also clears any mute, so both mute flags and the own mute status are reset
        // to unmuted.
        CallSessionWebRTC.isMeMuted = false
        MediaDataSender.mediaMuted = false
        CallSessionWebRTC.handleOwnMuteStatus(false)
        CallSessionWebRTC.isMeHold = true
        SIPProvider.callOnHold = true
    }
    CallSessionWebRTC.sendWSCallStatusMessage(holdStatus = if (CallSessionWebRTC.isMeHold) 1 else 0)
    CallSessionWebRTC.handleAppRTCAudio()
    CallSessionWebRTC.refreshAllButtonState()
}
