/*
 * Handles the server's reply to joining a conference group call. On success it either ends the p2p
 * leg when upgrading, or marks the call connected and adds a peer for each new remote participant,
 * then refreshes the participant list, call state and buttons.
 */
package com.solnetro.base.callrtc.ui

import com.google.gson.Gson
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSJoinConfGroupCallResponse
import com.elvalio.logger.Timber
import kotlinx.coroutines.launch
import org.json.JSONObject

suspend fun CallSessionWebRTC.handleJoinConfGroupCallResponse(response: WSJoinConfGroupCallResponse) {
    try {
        // This is set before the status check, so even a failed reply overwrites groupCallId, with
        // -1 when the id is absent.
        groupCallId = response.groupCallId ?: -1

        Timber.v("onJoinConfGroupCallResponse: ${JSONObject(Gson().toJson(response)).toString(4)}")

        if (response.status == 200) {
            if (isCreatingGroupCallFromP2pCall) {
                Timber.d("ending p2p call")
                // Returns without connecting or adding peers.
                sendMessage("from_call", "reject") // to end p2p call
                primaryCall.callId = group.groupId
                refreshGlobalCallState(true)
                return
            }

            // Both -111 and a missing duration become 0, for example 42 becomes 42L.
            val duration = response.duration?.takeIf { it != -111 }?.toLong() ?: 0L
            groupCallConnected(duration)

            response.body.forEach { participant ->
                val remoteUserId = participant.number
                // Null numbers, the local user and peers already in participantsMap are skipped,
                // so a duplicate entry in body adds no second peer.
                if (remoteUserId != null && remoteUserId != ownUserId && !participantsMap.containsKey(remoteUserId)) {
                    // join() waits for the video setup to finish before a peer is added.
                    if (!isWebRtcCallManagerInitialized) scope.launch { initializeJoinedMemberVideo(remoteUserId) }.join()

                    if (!participantsMap.containsKey(remoteUserId)) {
                        addNewPeer(remoteUserId, primaryCall.callId, initiateCall = true)
                    }
                    // Video is shown only when videoStatus is exactly 1.
                    participantsMap[remoteUserId]?.showVideo = participant.videoStatus == 1
                    Timber.d("Joining to the group call remoteUserId: ${participantsMap[remoteUserId]}")
                } else {
                    Timber.d("Joining to the group call skip remoteUserId: ${remoteUserId}")
                }
            }
            updateParticipantsFromMap()
            refreshGlobalCallState(true)
            refreshAllButtonState()

        } else {
            Timber.d("Joining to the group call failed")
            releaseResources()
        }
    } catch (e: Exception) {
        Timber.d("onJoinConfGroupCallResponse error: ${e.message}")
        e.printStackTrace()
    }
}
