/*
 * Handles the server's reply to a group call creation request on the call session. On status 200
 * it stores the group call id, using -1 if none is given, and when the group was started from a
 * p2p call it moves the primary call onto the group's id. On any other status it either drops the
 * pending group or releases resources.
 */
package com.solnetro.base.callrtc.ui

import com.google.gson.Gson
import com.elvalio.itelmobiledialer.call.GroupData
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupRequestResponse
import com.elvalio.logger.Timber
import org.json.JSONObject

fun CallSessionWebRTC.handleGroupCallCreatingResponse(response: WSGroupRequestResponse) {
    try {
        Timber.v("onGroupCallCreatingRequestResponse: ${JSONObject(Gson().toJson(response)).toString(4)}")

        if (response.status == 200) {
            Timber.d("You have successfully created a group call")
            if (isCreatingGroupCallFromP2pCall) {
                Timber.d("ending p2p call")
                primaryCall.callId = group.groupId
                refreshGlobalCallState(true)
            }
            groupCallId = response.groupCallId ?: -1
        } else {
            Timber.d("Group call creation failed")
            if (isCreatingGroupCallFromP2pCall) {
                // The p2p call is kept when creation fails; only the pending group state is
                // cleared.
                group = GroupData()
                isCreatingGroupCallFromP2pCall = false
            } else {
                releaseResources()
            }
        }
    } catch (e: Exception) {
        Timber.e(e, "onGroupCallCreatingRequestResponse error: ${e.message}")
    }
}
