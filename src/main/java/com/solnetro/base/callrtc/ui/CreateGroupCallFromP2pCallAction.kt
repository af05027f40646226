/*
 * Upgrades the current one-to-one call into a group call, carrying over video state and the P2P
 * call id.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes
import com.elvalio.logger.Timber

fun CallSessionWebRTC.createGroupCallFromP2pCallAction(groupId: String) {
    Timber.info("createGroupCallFromP2pCall groupId: $groupId")
    fetchGroup(groupId)
    if (!group.hasCall()) {
        Timber.debug("Group not found, returning")
        return
    }

    isCreatingGroupCallFromP2pCall = true
    // Any video on gives 1 and a video call type; otherwise it gives 0 and audio.
    group.videoStatus = if (isAnyVideoOn) 1 else 0
    callType = if (group.videoStatus == 1) CallTypes.CALLTYPE_VIDEO else CallTypes.CALLTYPE_AUDIO
    createGroupCall(group.videoStatus, primaryCall.callId)
}
