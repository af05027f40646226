/*
 * Ends a call based on the size of the app-wide call map: above one it only signals
 * reject_when_hold, exactly one releases resources and signals rejection, and zero leaves any
 * group call and releases.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.service.firebase.PushMessageHandler
import com.elvalio.logger.Timber
import app.call.AppCallbackHolder

import java.util.concurrent.ConcurrentHashMap

fun CallSessionWebRTC.endCallAction() {
    Timber.info("endCall from CallSessionWebRTC")

    val allCalls = AppCallbackHolder.instance?.primary as ConcurrentHashMap<*, *>?
    if (allCalls == null) {
        Timber.debug("CallManager or allCalls is null — skipping endCall logic")
        releaseResources()
        return
    }

    // Example: two entries (one active, one held) send reject_when_hold and keep resources.
    if (allCalls.size > 1) {
        Timber.debug("endCall When Hold")
        sendMessage("from_call", "reject_when_hold")
    } else if (allCalls.size == 1) {
        Timber.debug("endCall single call")
        releaseResources()
        PushMessageHandler.handlePushCall = false
        sendMessage("changestatus", "")
        sendMessage("from_call", "reject")
    } else {
        Timber.debug("endCall from bye")
        if (group.hasCall()) {
            leaveGroupCall(group.groupId, group.e2e)
        }
        releaseResources()
    }
}
