/*
 * Accepts a one-to-one call only when exactly one other participant exists, sending "acceptcall"
 * with that participant's call id and then "changestatus".
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.service.firebase.PushMessageHandler
import com.elvalio.logger.Timber

fun CallSessionWebRTC.joinP2PCall() = CallSessionWebRTC.run{

    val participantsWithoutMe = participantsWithoutMe
    Timber.i("joinP2PCall participantsWithoutMe.size: ${participantsWithoutMe.size}")

    if (participantsWithoutMe.size != 1) {
        // With zero or several other participants, the lifecycle is recomputed and the function
        // returns without accepting.
        updateCallLifecycle()
    }

    if (participantsWithoutMe.size == 1) {
        val callId = participantsWithoutMe[0].callId
        sendMessage("acceptcall", callId)

        PushMessageHandler.handlePushCall = false
        sendMessage("changestatus", "")
    } else {
        Timber.d("Returning, participant count miasmas, participantsWithoutMe.size: ${participantsWithoutMe.size}")
        return@run
    }

    return@run Unit
}
