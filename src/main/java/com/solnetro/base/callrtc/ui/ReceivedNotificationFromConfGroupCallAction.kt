/*
 * Handles a group call notification by removing the sending user from the participants, but only
 * when the group matches the current one and the notification type is 1.
 */
package com.solnetro.base.callrtc.ui

import com.google.gson.Gson
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSNotificationFromConferenceGroupCall
import com.elvalio.logger.Timber

import org.json.JSONObject

/**
 * Action to handle notifications from conference group calls.
 * Removes the sending user from the participants when the notification type is 1.
 */
internal class ReceivedNotificationFromConfGroupCallAction(
    private val response: WSNotificationFromConferenceGroupCall
) {
    
    fun run() {
        try {
            // The JSON round trip only feeds the log line below.
            val jsonObject: JSONObject = JSONObject(Gson().toJson(response))
            Timber.a("receivedNotificationFromConfGroupCall: ${jsonObject.toString(4)}")
            // groupId is converted to a string so it can be compared with the stored groupId;
            // notifications for other groups are ignored.
            if (response.groupId.toString() == CallSessionWebRTC.group.groupId) {
                val notificationType = response.notificationType
                Timber.a("notificationType: $notificationType")
                // Any other notification type is only logged.
                if (notificationType == 1) {
                    val fromUser = response.fromUser
                    // A notification without a fromUser removes nobody.
                    if (fromUser != null) {
                        CallSessionWebRTC.removeParticipant(fromUser)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d("receivedWSGroupCallTermination error: ${e.message}")
        }
    }
}
