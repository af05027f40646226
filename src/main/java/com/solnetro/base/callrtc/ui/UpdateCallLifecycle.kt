/*
 * Brings the session's primary and secondary CallTracker and its participant map into line with
 * the calls the app's call manager holds, then refreshes participants, global call state and
 * buttons. Group calls are skipped. First, trackers whose call id is missing from the manager are
 * replaced and their participants dropped. The number of remaining calls then picks the branch:
 * none releases resources, one updates or creates the primary call, and two or more update the
 * secondary call and mark which call is on hold.
 */
package com.solnetro.base.callrtc.ui

import app.call.AppCallbackHolder
import app.call.CallParameters
import com.elvalio.itelmobiledialer.call.CallLifecycle
import com.elvalio.itelmobiledialer.call.CallTracker
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.call.CallConstants
import com.elvalio.logger.Timber

suspend fun CallSessionWebRTC.updateCallLifecycle() {
    Timber.a("updateCallLifecycle from CallSessionWebRTC, SIPProvider.callState: ${SIPProvider.callState}")

    //Only for Group Call
    if(group.isActive()){
        Timber.d("group call found, returning")
        return
    }

    // The map's keys are compared with tracker callIds, so it is keyed by call id.
    val callManager = AppCallbackHolder.getInstance(SIPProvider.getInstance()).primary
    val callsMap: Map<String, CallParameters> = callManager.toMap()
    val removedCallIds = mutableListOf<String>()

    // First check for calls that no longer exist in the call manager
    if (primaryCall.isActive() && !callsMap.keys.contains(primaryCall.callId)) {
        // The collected ids drive the participant removal below, and the slot gets a no-argument
        // CallTracker.
        removedCallIds.add(primaryCall.callId)
        primaryCall = CallTracker()
    }

    if (secondaryCall.isActive() && !callsMap.keys.contains(secondaryCall.callId)) {
        removedCallIds.add(secondaryCall.callId)
        secondaryCall = CallTracker()
    }

    Timber.d("removedCallIds: $removedCallIds")
    if (removedCallIds.isNotEmpty()) {
        // The own participant is stored with ownUserId as its callId, so it is kept unless that id
        // was removed.
        participantsMap.entries.removeIf { entry ->
            removedCallIds.contains(entry.value.callId)
        }
    }

    if (callsMap.isEmpty()) {
        Timber.d("No call found in CallManager")
        // After releasing resources, control still reaches the refresh calls at the end.
        releaseResources()
    } else if (callsMap.size == 1) {
        // Returning here would also skip the final refresh calls.
        val placedCallParameters: CallParameters = callsMap.entries.firstOrNull()?.value ?: return
        val callLifecycle = getCallLifecycleFromCallState(placedCallParameters.callState)

        if (primaryCall.isActive()) {
            // p2pCallConnected runs whenever this update sees _200_OK for an already active
            // primary call.
            if (callLifecycle == CallLifecycle._200_OK) {
                Timber.a("activeCallTrack: before scope 11")
                Timber.d("new 200 OK found from number: ${placedCallParameters.dialedNumber}")
                p2pCallConnected()
            }

            primaryCall.lifecycle = callLifecycle
            Timber.d("update primary Lifecycle: $callLifecycle")
            // With only one call nothing is on hold, so any leftover hold status is cleared.
            participantsMap.values.forEach { participant ->
                if (participant.status == CallLifecycle.ON_HOLD.toGeneralizedString()) {
                    participant.status = ""
                }
            }
        } else {
            // A new primary call starts the not-connected timer before its tracker is created from
            // the invite call id.
            startNotConnectedTimer()
            primaryCall = CallTracker(
                placedCallParameters.inviteCallIDStr.toString(),
                callLifecycle
            )
            Timber.d("create primaryCall: $primaryCall")

            // The own participant is added once and reused across calls.
            if (!participantsMap.containsKey(ownUserId)) {
                participantsMap[ownUserId] = getNewParticipant(ownUserId, ownUserId)
            }
            participantsMap[placedCallParameters.dialedNumber.toString()] = getNewParticipant(
                placedCallParameters.dialedNumber.toString(),
                placedCallParameters.inviteCallIDStr.toString()
            )

            // Only an INCOMING lifecycle makes isMeCaller false, and only then is the ringtone
            // played.
            isMeCaller = callLifecycle != CallLifecycle.INCOMING

            Timber.a("callType: ${placedCallParameters.getMediaInfo().getCallType()}, isMeCaller: $isMeCaller")
            // For video calls, own video is marked shown and participants are published before
            // initializeVideo runs for the remote number.
            if (placedCallParameters.getMediaInfo().getCallType() == CallConstants.CallTypes.CALLTYPE_VIDEO) {
                participantsMap[ownUserId]?.showVideo = true
                updateParticipantsFromMap()
                initializeVideo(
                    placedCallParameters.dialedNumber.toString(),
                    placedCallParameters.inviteCallIDStr.toString()
                )
            }
            if (!isMeCaller) {
                playRingtone(placedCallParameters.dialedNumber.toString())
            }
        }
        Timber.d("updatedParticipantMap: $participantsMap")
    } else {
        // With two or more calls, the primary is looked up by its id, and a set sendHoldFlag turns
        // its lifecycle into ON_HOLD regardless of callState.
        val primaryCallParameters: CallParameters? = callsMap.get(primaryCall.callId)
        if (primaryCallParameters != null) {
            val primaryCallLifecycle: CallLifecycle = if (primaryCallParameters.getMediaInfo() != null && primaryCallParameters.getMediaInfo().sendHoldFlag) {
                CallLifecycle.ON_HOLD
            } else {
                getCallLifecycleFromCallState(primaryCallParameters.callState)
            }

            primaryCall.lifecycle = primaryCallLifecycle
            Timber.d("update primary Lifecycle: $primaryCallLifecycle")
        } else {
            Timber.d("primaryCallParameters null found")
        }

        // The secondary is the first key that differs from the primary's id; with three or more
        // calls the rest are not tracked.
        val secondaryCallParameters: CallParameters? = callsMap
            .keys
            .firstOrNull {it != primaryCall.callId}
            .let { callsMap.get(it) }

        if (secondaryCallParameters != null) {
            // Any second call sets disableWebRtcCall.
            disableWebRtcCall = true
            val secondaryCallLifecycle: CallLifecycle = if (secondaryCallParameters.getMediaInfo() != null && secondaryCallParameters.getMediaInfo().sendHoldFlag) {
                CallLifecycle.ON_HOLD
            } else {
                getCallLifecycleFromCallState(secondaryCallParameters.callState)
            }


            if (secondaryCall.isActive()) {
                // The dialer is messaged only on the move from not connected to _200_OK, not on
                // every update.
                if (secondaryCall.lifecycle.isCallNotConnectedYet() && secondaryCallLifecycle == CallLifecycle._200_OK) {
                    Timber.d("new 200 OK found from number: ${secondaryCallParameters.dialedNumber}")
                    sendVideoOptionDisableIntentMessageToDialer(
                        arrayOf(secondaryCallParameters.dialedNumber.toString()),
                        false
                    )
                }

                secondaryCall.lifecycle = secondaryCallLifecycle
                Timber.a("update secondary Lifecycle: $secondaryCallLifecycle")

            } else {
                // A new secondary gets its tracker and a participant keyed by its dialed number.
                secondaryCall = CallTracker(
                    secondaryCallParameters.inviteCallIDStr.toString(),
                    secondaryCallLifecycle
                )
                Timber.d("create secondaryCall: $secondaryCall")
                participantsMap[secondaryCallParameters.dialedNumber.toString()] = getNewParticipant(
                    secondaryCallParameters.dialedNumber.toString(),
                    secondaryCallParameters.inviteCallIDStr.toString()
                )
            }
        } else {
            Timber.d("secondaryCallParameters null found")
        }

        // When the primary is not ON_HOLD the secondary's id is chosen even if its own lifecycle
        // is not ON_HOLD, so its participants get the hold status and all others are cleared.
        val holdCallId = (if (primaryCall.lifecycle == CallLifecycle.ON_HOLD) primaryCall else secondaryCall).callId
        Timber.d("holdCallId: $holdCallId")
        participantsMap.values.forEach { participant ->
            if (participant.callId == holdCallId) {
                // updateReconnectingState(false) runs once for each participant on the held call.
                updateReconnectingState(false)
                participant.status = CallLifecycle.ON_HOLD.toGeneralizedString()
            } else {
                participant.status = ""
            }
        }

        Timber.d("updatedParticipantMap: $participantsMap")
    }

    updateParticipantsFromMap()
    refreshGlobalCallState(true)
    refreshAllButtonState()
}
