/*
 * Filters incoming call messages by id and hands the ones that match the primary call to
 * processWsMessage.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.logger.Timber

import org.json.JSONObject

/**
 * Action to handle incoming WebSocket call messages.
 * Routes messages to the appropriate handler based on call/group ID match.
 */
internal class ReceivedWSCallMessageAction(private val response: JSONObject) {
    
    fun run() {
        try {
            // cid takes precedence, so when it is present gid is never consulted; messages with
            // neither key are ignored without a log.
            if (response.has("cid")) {
                val cid = response.getString("cid")
                if (cid == CallSessionWebRTC.primaryCall.callId) {
                    CallSessionWebRTC.processWsMessage(response, cid)
                } else {
                    Timber.d("callId is not matched: $cid")
                }
            } else if (response.has("gid")) {
                val gid = response.getString("gid")
                // gid is checked against the primary call's callId, the same value cid is compared
                // with, and the matched id is passed on as the callId.
                if (gid == CallSessionWebRTC.primaryCall.callId) {
                    CallSessionWebRTC.processWsMessage(response, gid)
                } else {
                    Timber.d("groupId is not matched: $gid")
                }
            }
        } catch (e: Exception) {
            Timber.d("receivedWSCallMessage error: ${e.message}")
        }
    }
}
