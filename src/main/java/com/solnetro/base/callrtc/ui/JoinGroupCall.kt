/*
 * Sends a WebSocket request to join the current group's conference call, then records the chosen
 * media mode both on the own participant and on the group.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.imbackend.wsdto.WSJoinConferenceGroupCallRequest
import com.elvalio.logger.Timber

/**
 * @param videoStatus 1 -> video; 0 -> audio
 */
fun CallSessionWebRTC.joinGroupCall(videoStatus: Int) = CallSessionWebRTC.run {
    Timber.i("joinGroupCall groupId: ${group.groupId}, videoStatus: $videoStatus")
    if (group.isValid()) {
        val joinConferenceRequest = WSJoinConferenceGroupCallRequest()
        joinConferenceRequest.groupId = group.groupId.toLong()
        joinConferenceRequest.videoStatus = videoStatus
        joinConferenceRequest.e2e = group.e2e

        sendWSMessage(joinConferenceRequest)

        // The own tile shows video only for videoStatus 1; the ?. call does nothing when the own
        // user has no map entry.
        participantsMap[ownUserId]?.showVideo = videoStatus == 1

        group.videoStatus = videoStatus
    } else {
        Timber.d("joinGroupCall error: empty group found")
    }
    return@run Unit
}
