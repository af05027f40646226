/*
 * Sends a WebSocket request to leave the given group's conference call; groupId must parse as a
 * Long, or toLong throws NumberFormatException.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.imbackend.wsdto.WSLeaveConferenceGroupCallRequest
import com.elvalio.logger.Timber

fun CallSessionWebRTC.leaveGroupCall(groupId: String, isE2e: Int) = CallSessionWebRTC.run{
    Timber.i("leaveGroupCall groupId: $groupId, isE2e: $isE2e")

    val joinGroupCallRequest = WSLeaveConferenceGroupCallRequest()
    joinGroupCallRequest.groupId = groupId.toLong()
    joinGroupCallRequest.e2e = isE2e

    sendWSMessage(joinGroupCallRequest)
}
