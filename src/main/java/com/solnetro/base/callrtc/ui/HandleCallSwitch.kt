/*
 * Sends a callswitch message, suspends for 500 ms, then updates the call lifecycle.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.logger.Timber
import kotlinx.coroutines.delay

suspend fun handleCallSwitch() {
    Timber.a("handleCallSwitch from CallSessionWebRTC")
    CallSessionWebRTC.sendMessage("callswitch", "")
    delay(500)
    CallSessionWebRTC.updateCallLifecycle()
}
