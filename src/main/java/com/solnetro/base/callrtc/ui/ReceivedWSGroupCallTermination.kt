/*
 * Reacts to a WS group-call termination message. If this session is a connected group call with a
 * matching groupCallId, it releases the session and informs the listener. Otherwise it reports the
 * call as already ended. Call history is stored on both paths unless an exception was caught.
 */
package com.solnetro.base.callrtc.ui

import com.google.gson.Gson
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSCallTerminationMessage
import com.elvalio.itelmobiledialer.util.ChatCallbacks
import com.elvalio.logger.Timber
import org.json.JSONObject

fun CallSessionWebRTC.receivedWSGroupCallTermination(response: WSCallTerminationMessage, listener: ChatCallbacks) {
    if (isCallConnected && isGroupCall && groupCallId == response.groupCallId) {
        try {
            Timber.a("receivedWSGroupCallTermination: ${JSONObject(Gson().toJson(response)).toString(4)}")
            // Both ids are compared as strings; on a mismatch nothing is released or reported, but
            // history is still stored.
            if ("${response.groupId}" == group.groupId) {
                Timber.d("Group call terminated")
                releaseResources()
                listener.onActiveCallTerminated("${response.groupId}")
            }
        } catch (e: Exception) {
            listener.onFailed(group.groupId, e.message ?: "Unknown error")
            Timber.f(e, "receivedWSGroupCallTermination error: ${e.message}")
            // A failed termination is not stored in the call history
            return
        }
    } else {
        Timber.a("receivedWSGroupCallTermination: Call already ended or not matching group call")
        listener.onCallAlreadyEnded(group.groupId)
    }
    storeCallHistory(response)
}
