/*
 * Requests a call merge by sending a callmerge message with an empty payload.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.logger.Timber

suspend fun handleCallMerge() {
    Timber.a("handleCallMerge from CallSessionWebRTC")
    CallSessionWebRTC.sendMessage("callmerge", "")
}
