/*
 * Builds a group-call creation request from the session's current group, sends it with
 * sendWSMessage, then sends an IM marker with sendIM.
 */
package com.solnetro.base.callrtc.ui

import com.solnetro.base.apputil.Util
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSConferenceGroupCallCreationRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMember
import com.elvalio.logger.Timber

fun CallSessionWebRTC.createGroupCallAction(videoStatus: Int, singleCallCallId: String?) {
    Timber.info("createGroupCall groupId: ${group.groupId}")
    if (group.hasCall()) {
        Timber.info("members: ${group.members}")
        // Only a member of the group may start its call; otherwise nothing is sent.
        if (!group.members.contains(ownUserId)) {
            Timber.info("own id not found in group member list")
            return
        }
        val request = WSConferenceGroupCallCreationRequest()
        request.groupId = group.groupId.toLong()
        request.videoStatus = videoStatus
        val element: MutableList<WSMember> = ArrayList<WSMember>()
        // Each member id is wrapped in its own WSMember, in the group's member order.
        for (member in group.members) {
            val mem = WSMember()
            mem.setMember(member)
            element.add(mem)
        }
        request.body = ArrayList(element)
        request.isE2e = group.e2e
        // The single-call id is attached only when non-empty, so a group call started from a P2P
        // call carries that call's id.
        if (!Util.isEmptyString(singleCallCallId)) {
            request.singleCallId = singleCallCallId
        }
        sendWSMessage(request)
        sendIM("{{:VID_CONF:}}")
    } else {
        Timber.debug("empty group found")
    }
}
