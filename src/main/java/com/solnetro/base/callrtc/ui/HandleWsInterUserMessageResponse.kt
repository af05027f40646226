/*
 * Applies a peer's inter-user WebSocket message to the shared CallSessionWebRTC state. A "video"
 * value of 0 turns WebRTC calling off. An "isCallTrans" value of 1 turns conference calling off
 * and, during an answered call, rebuilds the participant list around the number in "no". This
 * function only ever moves either flag from false to true, and it refreshes the call state and the
 * buttons afterwards.
 */
package com.solnetro.base.callrtc.ui

import com.solnetro.base.apputil.Util
import com.elvalio.itelmobiledialer.call.CallLifecycle
import com.elvalio.logger.Timber
import org.json.JSONObject

fun handleWsInterUserMessageResponse(response: JSONObject) = CallSessionWebRTC.run {
    Timber.i("handleWSInterUserMessage response: $response")
    try {
        if (!disableWebRtcCall) {
            if (response.has("video")) {
                disableWebRtcCall = response.getInt("video") == 0
                Timber.i("disableWebRtcCall, %s", disableWebRtcCall)
            }
        }

        if (!disableConferenceCall) {
            if (response.has("isCallTrans")) {
                disableConferenceCall = response.getInt("isCallTrans") == 1
                Timber.i("isCallTransferred, %s", disableConferenceCall)
                if (disableConferenceCall && globalCallState.value.lifecycle == CallLifecycle._200_OK
                    && response.has("no")
                ) {
                    val transferNumber = response.getString("no")
                    Timber.i("transferNumber: $transferNumber")
                    if (!Util.isEmptyString(transferNumber)) {
                        // Clearing first leaves exactly two entries: the own user, and the
                        // transfer target under the primary call's id.
                        participantsMap.clear()
                        participantsMap[ownUserId] = getNewParticipant(ownUserId, ownUserId)
                        participantsMap[transferNumber] =
                            getNewParticipant(transferNumber, primaryCall.callId)
                        updateParticipantsFromMap()
                    } else {
                        Timber.d("empty transferNumber found, skipped")
                    }
                } else {
                    Timber.d("call transfer skipped")
                }
            }
        }

        // This refresh runs whenever nothing above threw, even when the message held neither key.
        refreshGlobalCallState(true)
        refreshAllButtonState()

    } catch (e: Exception) {
        e.printStackTrace()
    }
    return@run Unit
}
