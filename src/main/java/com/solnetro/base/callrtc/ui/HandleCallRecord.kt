/*
 * Toggles call recording by passing the opposite of isMeRecording to enableCallRecord, then
 * refreshes the buttons.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.logger.Timber

suspend fun handleCallRecord() {
    Timber.a("handleCallRecord from CallSessionWebRTC buttonStates: ${CallSessionWebRTC.buttonStatesMap["Record"]?.value}")

    if (CallSessionWebRTC.isMeRecording) {
        CallSessionWebRTC.enableCallRecord(false)
    } else {
        CallSessionWebRTC.enableCallRecord(true)
    }
    CallSessionWebRTC.refreshAllButtonState()
}
