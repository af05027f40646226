/*
 * Turns JSON push payloads into local records. Missed-call pushes become call-log entries, and
 * broadcast pushes are passed to chat message handling. When the feature flag is on,
 * handleMissedCallPush starts a server call-log fetch. After 5 seconds it inserts an entry only if
 * the call ID is not already in the repo; otherwise it inserts at once.
 */
package com.elvalio.itelmobiledialer.service.firebase

import app.common.constants.FeatureFlags
import app.transfer.RootKeyUpdater
import com.solnetro.base.data.api.call_log.CallLogFetchingApi
import com.solnetro.base.data.db.mapper.CallLogEntry
import com.solnetro.base.data.db.repo.CallLogRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.util.ChatMessageHelper
import com.elvalio.logger.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

object PushHandlerKT {
    const val CALL_ID_STR = "CallID"
    const val MSG_STR = "message"
    const val NUMBER_STR = "number"
    const val VIDEO = "video"

    @JvmStatic
    fun handleMissedCallPush(remoteData: JSONObject){
        try {
            // A missing CallID gives "", and that empty ID is still used for the lookup.
            val callId = remoteData.optString(CALL_ID_STR, "")
            if(FeatureFlags.fetchMissedCallLogFromServer){
                CallLogFetchingApi.fetchMissedCallLog()
                val scope = CoroutineScope(Dispatchers.IO)
                scope.launch {
                    // The wait is a fixed 5000 ms, not tied to when the fetch finishes. An entry
                    // fetched within that window prevents a duplicate.
                    delay(5*1000)
                    // Only notify if the fetched call log doesn't already contain this call
                    val isCallIDPresent = CallLogRepo.get().isCallIDPresentInAllCallList(callId)
                    if(!isCallIDPresent){
                        handleMissedCallPushNotification(remoteData)
                    }
                }
            }else{
                handleMissedCallPushNotification(remoteData)
            }
        }catch (e: Exception){
            Timber.e(e,"handleMissedCallPush error: ${e.localizedMessage}")
        }
    }

    private fun handleMissedCallPushNotification(remoteData: JSONObject){
        try {
            val number = remoteData.optString(NUMBER_STR, "")
            val callId = remoteData.optString(CALL_ID_STR, "")
            // Only the exact string "1" marks a video call, and a missing key defaults to "0".
            val isVideoCall = remoteData.optString(VIDEO, "0") == "1"
            val callLogEntry = CallLogEntry()
            callLogEntry.callID = callId
            callLogEntry.number = number
            callLogEntry.type = 2
            // The time of receiving the push is used as the call time.
            callLogEntry.time = System.currentTimeMillis()
            callLogEntry.isVideoCall = isVideoCall
            CallLogRepo.get().insertAll(RootKeyUpdater.toList(CallLogRepo.get().getCallLog(callLogEntry)))
        }catch (e: Exception){
            Timber.e(e,"handleMissedCallPush error: ${e.localizedMessage}")
        }
    }

    @JvmStatic
    fun handlePushBroadCast(remoteData: JSONObject){
        // Missing keys become empty strings, and the message is still delivered with those empty
        // fields.
        val message = remoteData.optString(MSG_STR, "")
        val number = remoteData.optString(NUMBER_STR, "")
        val callId = remoteData.optString(CALL_ID_STR, "")

        val messageBody = WSMessageBody()
        messageBody.type = 5001
        messageBody.setText(message)
        // Both timestamps passed here are the current time.
        ChatMessageHelper.receiveMessage(number, messageBody, callId, "", 0, PreferenceDataManager.getUserName(),
            0, 0, 0, 0, System.currentTimeMillis(), System.currentTimeMillis(),
            DialerService.instance)
    }
}
