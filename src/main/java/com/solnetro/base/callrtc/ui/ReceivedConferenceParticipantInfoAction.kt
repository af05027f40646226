/*
 * Rebuilds the conference participant set from a server membership list, but only when this user
 * is in that list and a primary call is active, then refreshes the participants and the call
 * lifecycle.
 */
package com.solnetro.base.callrtc.ui

import com.google.gson.Gson
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSConferenceParticipantsInfoMessage
import com.elvalio.logger.Timber

/**
 * Action to handle conference participant information updates.
 * Updates the participants map with the current conference members.
 */
internal class ReceivedConferenceParticipantInfoAction(
    private val message: WSConferenceParticipantsInfoMessage
) {
    
    fun run() {
        // This is set before any check, so WebRTC calls stay disabled even when the message is
        // skipped or fails.
        CallSessionWebRTC.disableWebRtcCall = true
        Timber.a("receivedConferenceParticipantInfo message: ${Gson().toJson(message)}")
        try {
            // Both conditions must hold; otherwise the map is left untouched and only a skip is
            // logged.
            if (CallSessionWebRTC.primaryCall.isActive() && message.members.contains(CallSessionWebRTC.ownUserId)) {
                CallSessionWebRTC.isConferenceCall = true
                // The map is cleared before it is refilled, so members missing from this message
                // are dropped, and a duplicated id overwrites its own key and ends up as one
                // entry.
                CallSessionWebRTC.participantsMap.clear()
                message.members.forEach { userId ->
                    Timber.a("add conference userId: $userId")
                    
                    if (userId == CallSessionWebRTC.ownUserId) {
                        CallSessionWebRTC.participantsMap.put(
                            CallSessionWebRTC.ownUserId,
                            CallSessionWebRTC.getNewParticipant(
                                CallSessionWebRTC.ownUserId,userId
                            )
                        )
                    }else{
                        CallSessionWebRTC.participantsMap.put(
                            userId,
                            CallSessionWebRTC.getNewParticipant(
                                userId,
                                CallSessionWebRTC.primaryCall.callId
                            )
                        )
                    }
                }
                // The participants are updated from the map only after the map is complete, and
                // the lifecycle is updated after them.
                CallSessionWebRTC.updateParticipantsFromMap()
                CallSessionWebRTC.updateCallLifecycle()
            } else {
                Timber.d("receivedConferenceParticipantInfo skipped")
            }
        } catch (e: Exception) {
            Timber.d("receivedConferenceParticipantInfo error: ${e.message}")
        }
    }
}
