/*
 * Moves an ongoing one-to-one call into the group's conference call and keeps its media mode. If
 * video is being sent, the group is joined with videoStatus 1 and a video call type; otherwise
 * with 0 and audio.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes
import com.elvalio.logger.Timber

fun CallSessionWebRTC.joinGroupCallFromP2pCall(groupId: String?) =
    CallSessionWebRTC.run {
        Timber.i("joinGroupCallFromP2pCall groupId: $groupId")
        fetchGroup(groupId.orEmpty())
        if (!group.isValid()) {
            Timber.d("Group not found, returning")
            return@run
        }
        // This flag is set only after the group is confirmed valid.
        isCreatingGroupCallFromP2pCall = true

        group.videoStatus = if (isMeSendingVideo) 1 else 0
        callType = if (group.videoStatus == 1) CallTypes.CALLTYPE_VIDEO else CallTypes.CALLTYPE_AUDIO

        joinGroupCall(group.videoStatus)

        return@run Unit
    }
