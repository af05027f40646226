/*
 * Applies a video on/off flag to one participant, where status 1 means shown and any other value
 * hidden. After a 300 ms delay the map is logged, and only a changed flag triggers a participant
 * refresh, possible video setup and a button refresh.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.logger.Timber
import kotlinx.coroutines.delay

internal suspend fun CallSessionWebRTC.updateVideoStatus(userId: String, status: Int, callId: String) {
    updateParticipantsFromMap()
    delay(300)

    participantsMap.values.forEach { participant ->
        Timber.a("updateVideoStatus participant: $participant")
    }
    participantsMap[userId]?.let { participant ->
        val newStatus: Boolean = status == 1

        Timber.a("updateVideoStatus newStatus: $newStatus")

        if (participant.showVideo != newStatus) {
            participant.showVideo = newStatus
            updateParticipantsFromMap()
            // Video is set up lazily, only when connected, some video is on and the call manager
            // is not yet initialized.
            if (isConnected && isAnyVideoOn && !isWebRtcCallManagerInitialized) {
                initializeVideo(userId, callId)
            }
            refreshAllButtonState()
        }
    }
}
