/*
 * Adds a user to the current call: in a group call it dispatches a member-update event; otherwise
 * it builds a group from a WebRTC one-to-one call, or sends the dialer an addcall message.
 */
package com.solnetro.base.callrtc.ui

import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.elvalio.logger.Timber
import app.event.GroupMemberUpdateEvent

fun CallSessionWebRTC.handleAddAudioConferenceMemberAction(userId: String) {
    Timber.info("handleAddAudioConferenceMember from CallSessionWebRTC")
    if (!hasCall()) {
        Timber.debug("handleAddAudioConferenceMember error: no call found, returning")
        return
    }

    if (group.hasCall()) {
        DialerEventHook.getInstance().dispatchEvent(
            DialerEvent.GroupMemberUpdateRequest,
            GroupMemberUpdateEvent(
                group.groupId,
                listOf(userId),
                true,
                group.e2e == 1
            )
        )
    } else {
        // The comparison with true sends a null value down the dialer path.
        if (isWebRtcCall.value == true) {
            // Example: own id A, new user B and peer C give "A;B;C"; nulls are dropped, so with no
            // peer the result is "A;B".
            val allMembers = listOfNotNull(ownUserId, userId, getSecondParticipant()?.userId).joinToString(";")
            sendCreateGroupBroadcast(allMembers)
        } else {
            sendMessage("addcall", userId)
            sendVideoOptionDisableIntentMessageToDialer(
                listOfNotNull(userId, getSecondParticipant()?.userId).toTypedArray(), false
            )
        }
    }
}
