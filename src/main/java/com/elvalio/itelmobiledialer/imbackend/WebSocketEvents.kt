/*
 * Receives JSON frames from the websocket signalling channel and routes each one by its integer
 * "type" or "rType" field. onWebSocketMessage is the entry point, and it checks "type" before
 * "rType". For most codes the frame is parsed with the manager's Gson into a DTO and passed
 * synchronously to every registered listener in list order. Heavier E2E work, database work and
 * login work is passed to Executor instead, either as lambdas calling the companion functions or
 * as WebSocketPayloadTask, WebSocketLoginTask or WebSocketActionTask objects. State is shared
 * through the failed-login counter, the static running-group-call collection, WebSocketManager's
 * static per-user maps and sign-up timestamp, and the companion's device-id polling flag.
 */
package com.elvalio.itelmobiledialer.imbackend

import android.text.TextUtils
import android.util.Log
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager
import com.elvalio.itelmobiledialer.imbackend.database.WSSDatabase
import com.elvalio.itelmobiledialer.imbackend.database.repo.SendMessageRepo
import com.elvalio.itelmobiledialer.imbackend.database.repo.SessionRepo
import com.elvalio.itelmobiledialer.imbackend.database.repo.UserDeviceRepo
import com.elvalio.itelmobiledialer.imbackend.e2e.E2EMessaging
import com.elvalio.itelmobiledialer.imbackend.e2e.E2EResponseHandler
import com.elvalio.itelmobiledialer.imbackend.e2e.SessionManagement
import com.elvalio.itelmobiledialer.imbackend.wsdto.DeviceDeletionResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.FetchBlockedList
import com.elvalio.itelmobiledialer.imbackend.wsdto.SessionUpdatedMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.TimeAdjustmentResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBuddyDeleteMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBuddyFetchInfoResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSCallMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSCallTerminationMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSConferenceParticipantsInfoMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupCreationOrInfoFetchResponseForAll
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupCreationOrInfoFetchResponseForSelf
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupListMessageForSignup
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupUpdateResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ELogin
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ELoginResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EMessageDeliveryNotification
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EMsgStatusResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EReceivedGroupMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EReceivedMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESendMsgResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESenderKeyDistributionMessageForSignup
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESessionCreationResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESignupResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSFetchRunningGroupCallResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupCreationMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupCreationOrInfoFetchResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupRequestResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSIMHistoryFetchResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInCallSwitchOptionMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSIncomingConferenceGroupCallMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSJoinConfGroupCallResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSLoginResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSMergeResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSMessageDeliveryNotification
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSNotificationFromConferenceGroupCall
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSNumberChangeMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSPublishResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSReceivedGroupMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSReceivedGroupMessageOld
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSingleReceivedMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSingleReceivedMessageOld
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSubUnsubResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsBlockListResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsBlockResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeleteResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeliveryPendingMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeliveryPendingMessageE2E
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsLiveKitTokenResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsNotificationResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsPrivacyResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsUnBlockResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessageData
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager
import com.elvalio.logger.Timber
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every handler works through the single WebSocketManager held here: its gson parses frames, its
 * listeners receive results, and its send methods answer the server. Listener callbacks run on
 * whatever thread delivers the frame, unless a handler queues work on Executor.
 */
class WebSocketEvents(private val webSocketManager: WebSocketManager) :
    WebSocketSignallingManager.WebSocketChannelEvents {

    /**
     * Counts consecutive failed rType 0 login replies. A 200 resets it to 0, and each other status
     * adds 1 before the count is handed to listeners. From the 11th consecutive failure on (count
     * 11 > 10), every further failure also clears the running group calls.
     */
    var loginFailedCount = 0

    /**
     * Returns at once. The repository delete runs later on Executor, so rows may still exist when
     * the caller continues.
     */
    fun deleteAllPendingMessagesForThisUser(user: String) {
        Executor.ex { removePendingMessagesOfUser(user) }
    }


    /**
     * Takes the server's list of connected devices for this account and prunes every other stored
     * device on Executor. Pruning happens only for status 200 with at least one device. An empty
     * list or any other status leaves the stored devices untouched.
     */
    private fun handleNewDevicesScene(response: DeviceDeletionResponse?) {
        val connectedDeviceIds: ArrayList<Int> = ArrayList()
        if (response == null) return
        val manager = webSocketManager
        if (response.status == 200 && response.deviceList.size > 0) {
            for (info in response.deviceList) {
                connectedDeviceIds.add(info.deviceId)
            }
            // The id list is built on this thread and then handed off. removeInactiveDevices
            // appends the own device id to this same list before pruning.
            Executor.ex { removeInactiveDevices(connectedDeviceIds, manager) }
        } else {
            response.status
        }
    }


    /**
     * Handles replies keyed by "rType". getInt throws JSONException if the value is not an
     * integer, and onWebSocketMessage catches and logs that. Unlisted codes reach the empty else
     * branch and are ignored.
     */
    fun handleMessageWithRType(response: JSONObject) {
        when (response.getInt("rType")) {
            0 -> {
                // The inner val is not yet in scope inside its own initializer, so
                // response.toString() still reads the JSONObject parameter. This pattern holds in
                // every branch that reuses the name. gson!! throws if the manager has no Gson, and
                // the outer catch logs that.
                val response = webSocketManager.gson!!.fromJson<WSLoginResponse>(
                    response.toString(),
                    WSLoginResponse::class.java
                )

                // currentUserConfiguration!! is dereferenced while building this log text. A null
                // configuration therefore throws before any listener hears about the login.
                Timber.a(
                    "Wss Log In "
                            + response + " & " + WebSocketManager.currentUserConfiguration!!.e2eFeature
                )
                // Listeners are told about the successful login first. The E2E login is queued
                // only afterwards, and only when the E2E feature is on.
                if (response.status == 200) {
                    Timber.h("DialerService Login successful")
                    loginFailedCount = 0
                    for (callbacks in webSocketManager.listeners!!) {
                        callbacks.onSuccessfulLoginResponse(response)
                    }
                    if (WebSocketManager.currentUserConfiguration!!.e2eFeature) {
                        val login = WSE2ELogin()
                        val manager = webSocketManager
                        // The new WSE2ELogin has no device id set here. Filling it in and sending
                        // it is left to the task on Executor, so this thread does not wait for it.
                        Executor.ex(WebSocketLoginTask(login, manager, 0))
                    }

                } else {
                    // The count goes up before the listeners are called, so each listener receives
                    // the value that includes this failure.
                    loginFailedCount++
                    if (loginFailedCount > 10) {
                        WebSocketSignallingManager.runningGroupCalls.clear()
                    }
                    Timber.d("DialerService Login Failed %s", response)
                    for (callbacks in webSocketManager.listeners!!) {
                        callbacks.onFailedLoginResponse(
                            response,
                            loginFailedCount
                        )
                    }

                    // The connection is dropped only after all listeners have received the
                    // failure.
                    webSocketManager.wsCallManager.disconnect(false)
                }
            }

            1 -> {
                val response = webSocketManager.gson!!.fromJson<WSPublishResponse>(
                    response.toString(),
                    WSPublishResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.onPublishRespone(response!!)
                }
            }
            // rType 2 and rType 3 parse the same WSSubUnsubResponse DTO. They differ only in which
            // callback receives it.
            2 -> {
                val response = webSocketManager.gson!!.fromJson<WSSubUnsubResponse>(
                    response.toString(),
                    WSSubUnsubResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.onSubscribeResponse(response!!)
                }
            }
            3 -> {
                val response = webSocketManager.gson!!.fromJson<WSSubUnsubResponse>(
                    response.toString(),
                    WSSubUnsubResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.onUnsubscribeResponse(response!!)
                }
            }
            // rType 4 and rType 5 share handleBlock, with true for block and false for unblock.
            // Here body is read without a safe call, so a reply without a body throws and is
            // logged by the outer catch.
            4 -> {
                val response = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WsBlockResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.handleBlock(true, response.body.members)
                }
            }

            5 -> {
                val response = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WsUnBlockResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.handleBlock(false, response.body.members)
                }
            }

            18 -> {
                val response = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WsBlockListResponse::class.java
                )

                // Only statuses 400 and 404 are dropped. Any other status, including other errors,
                // forwards the member list, which can be null because body is read with a safe
                // call.
                if (response.status != 400 && response.status != 404) {
                    for (callbacks in webSocketManager.listeners!!) {
                        callbacks.handleBlockList(response.body?.members)
                    }
                }
            }
            // Handled the same way as type 6 in handleMessageWithType, so a subscriber update is
            // processed identically whichever key carries it.
            6 -> {
                val response = webSocketManager.gson!!.fromJson<WsNotificationResponse>(
                    response.toString(),
                    WsNotificationResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.updateSubscibers(response)
                }
            }


            19 -> {
                val response = webSocketManager.gson!!.fromJson<WsPrivacyResponse>(
                    response.toString(),
                    WsPrivacyResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.handlePrivacyResponse(response)
                }
            }

            21 -> {
                val response = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    TimeAdjustmentResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.handleTimeAdjustmentResponse(response)
                }
            }

            // rType 8, rType 10 and rType 65 all parse WSGroupCreationOrInfoFetchResponse. rType 8
            // goes to the creation callback, while rType 10 and rType 65 go to the info-fetch
            // callback.
            8 -> {
                val response = webSocketManager.gson!!.fromJson<WSGroupCreationOrInfoFetchResponse>(
                    response.toString(),
                    WSGroupCreationOrInfoFetchResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.onGroupCreationRequestResponse(response!!)
                }
            }

            // The boolean tells updateE2ESingleGroup which path delivered the update: false for
            // code 9 and true for code 61, in both handlers.
            9 -> {
                val response = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSE2EGroupUpdateResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.updateE2ESingleGroup(response, false)
                }
            }

            65 -> {
                Timber.d("GroupFetched wss Wss %s", 1)
                val response = webSocketManager.gson!!.fromJson<WSGroupCreationOrInfoFetchResponse>(
                    response.toString(),
                    WSGroupCreationOrInfoFetchResponse::class.java
                )
                Timber.a("GroupFetched wss %s", 2)
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.onGroupInfoFetchResponse(response!!)
                    Timber.a("GroupFetched wss %s", 3)
                }
            }
            50 -> {
                val response = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSBuddyFetchInfoResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.onBuddyInfoFetchResponse(response!!)
                }
            }

            // The sign-up reply is handled on Executor. onE2eSignupResponse follows it with an E2E
            // login only if a device id has been stored by then.
            51 -> {
                val response = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSE2ESignupResponse::class.java
                )
                val manager = webSocketManager
                Executor.ex { onE2eSignupResponse(response, manager) }
            }

            // Only a 404 starts the E2E login recovery on Executor. The blocked-list fetch is sent
            // for every E2E login reply, whatever its status, and may go out before that executor
            // job runs.
            56 -> {
                val response = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSE2ELoginResponse::class.java
                )
                if (response.status == 404) {
                    val manager = webSocketManager
                    Executor.ex { handleE2eLoginResponse(manager, response) }
                }
                webSocketManager.sendMessage(FetchBlockedList())
            }
            // The same frame is parsed twice. The first DTO marks the sent message as pending, and
            // the second is read only for its device ids, to decide whether the session needs
            // restarting.
            53 -> {
                val sendMsgResponse = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSE2ESendMsgResponse::class.java
                )
                E2EMessaging.getInstance().setMessagePending(sendMsgResponse)

                val message = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    SessionUpdatedMessage::class.java
                )
                if ((message.deviceIds?.size ?: 0) > 0) {
                    val manager = webSocketManager
                    // this is passed so the background job can call the synchronized
                    // checkForSessionUpdate on this same instance, which serialises checks made
                    // through it.
                    Executor.ex { restartSessionOnUpdate(this, message, manager) }
                }
            }

            // A 200 with an empty session list counts as "user not available": pending messages
            // are deleted, listeners are warned, and onSessionCreationResponse still runs. A 404
            // deletes and warns but never resets the pending-session flag. Any other status does
            // nothing.
            52 -> {
                Timber.h("e2eSignal gotsession Response")
                val mWSE2ESessionCreationResponse =
                    webSocketManager.gson!!.fromJson(
                        response.toString(),
                        WSE2ESessionCreationResponse::class.java
                    )

                when {
                    mWSE2ESessionCreationResponse.status == 200 -> {
                        if (mWSE2ESessionCreationResponse.sessionList.size < 1) {
                            deleteAllPendingMessagesForThisUser(mWSE2ESessionCreationResponse.toUser)
                            for (callbacks in webSocketManager.listeners!!) {
                                callbacks.warnUserNotAvailableForSecretChat(
                                    mWSE2ESessionCreationResponse.toUser
                                )
                            }
                        }

                        // This runs for every 200, including the empty-list case above, so the
                        // pending create-session flag for toUser is reset to false either way.
                        Executor.ex { onSessionCreationResponse(mWSE2ESessionCreationResponse) }
                    }
                    mWSE2ESessionCreationResponse.status == 404 -> {
                        deleteAllPendingMessagesForThisUser(mWSE2ESessionCreationResponse.toUser)

                        for (callbacks in webSocketManager.listeners!!) {
                            callbacks.warnUserNotAvailableForSecretChat(
                                mWSE2ESessionCreationResponse.toUser
                            )
                        }
                    }
                }
            }
            // A payload that fails to parse is caught here and logged with its stack trace. It
            // therefore never reaches the outer fatal log.
            54 -> {

                Timber.A("E2EGroup")
                Timber.a(response.toString())
                try {
                    val mresponse = webSocketManager.gson!!.fromJson(
                        response.toString(),
                        WSE2EGroupCreationOrInfoFetchResponseForSelf::class.java
                    )

                    Timber.A("E2EGroup")
                    Timber.a(response.toString())
                    for (callbacks in webSocketManager.listeners!!) {
                        callbacks.onE2EGroupCreationRequestResponse(mresponse)
                    }
                } catch (e: Exception) {
                    Timber.d("E2EGroup %s", Log.getStackTraceString(e))
                }
            }

            // Each listener receives status 100 for a 200 and status 404 for any status of 400 or
            // more. A 404 also produces a synthetic WSBuddyDeleteMessage carrying only the message
            // id. Statuses from 201 to 399 update nothing.
            100 -> {
                val response = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSE2ESendMsgResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    if (response.status == 200) {
                        callbacks.updateDeliveryStatus(response.messageId, 100)
                    } else if (response.status >= 400) {
                        callbacks.updateDeliveryStatus(response.messageId, 404)
                        try {
                            Timber.d("Message " + response.messageId + " Failed Reason: " + response.description)
                        } catch (e: Exception) {
                        }
                    }
                    if (response.status == 404) {
                        val message = WSBuddyDeleteMessage()
                        message.messageid = response.messageId
                        callbacks.receivedBuddyAccountDeleteMessage(message)
                    }
                }
            }
            // rType 103 and rType 105 are handled identically. Parse errors are caught here, so
            // one bad history page is only logged.
            103 -> {
                Timber.a("WSS Received IM Fetch history %s", response)
                try {
                    val historyResponse = webSocketManager.gson!!.fromJson(
                        response.toString(),
                        WSIMHistoryFetchResponse::class.java
                    )
                    for (callbacks in webSocketManager.listeners!!) {
                        callbacks.onIMHistoryResponse(historyResponse!!)
                    }

                } catch (e: Exception) {
                    Timber.d("WSS Received IM Fetch history error \n%s", Log.getStackTraceString(e))
                }
            }
            105 -> {
                Timber.a("WSS Received IM Fetch history %s", response)
                try {
                    val historyResponse = webSocketManager.gson!!.fromJson(
                        response.toString(),
                        WSIMHistoryFetchResponse::class.java
                    )
                    for (callbacks in webSocketManager.listeners!!) {
                        callbacks.onIMHistoryResponse(historyResponse!!)
                    }

                } catch (e: Exception) {
                    Timber.d("WSS Received IM Fetch history error \n%s", Log.getStackTraceString(e))
                }
            }
            // rType 62 clears a notification only when the status is 200 and the subject is
            // "seen". rType 102 below checks the subject alone. A null messageId skips the
            // callback.
            62 -> {
                val mResponse = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSE2EMsgStatusResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    if (mResponse.status == 200) {
                        if (mResponse.subject == "seen") {
                            mResponse.messageId?.let { callbacks.clearNotificationByMessageID(it) }
                        }

                    }
                }
            }
            102 -> {
                val mResponse = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSE2EMsgStatusResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {

                    if (mResponse.subject == "seen") {
                        mResponse.messageId?.let { callbacks.clearNotificationByMessageID(it) }
                    }
                }
            }

            10 -> {
                val response = webSocketManager.gson!!.fromJson<WSGroupCreationOrInfoFetchResponse>(
                    response.toString(),
                    WSGroupCreationOrInfoFetchResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.onGroupInfoFetchResponse(response!!)
                }
            }

            203 -> {
                val response = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSJoinConfGroupCallResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.onJoinConfGroupCallResponse(response!!)
                }
            }
            202 -> {
                val response = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSFetchRunningGroupCallResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.onRunningGroupCallInfoFetchResponse(response!!)
                }
            }
            217 -> {
                val response = webSocketManager.gson!!.fromJson(response.toString(),WsLiveKitTokenResponse::class.java)
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.onLiveKitTokenFetchResponse(response!!)
                }
            }
            210 -> {
                val response = webSocketManager.gson!!.fromJson(response.toString(),WSMergeResponse::class.java)
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.onCallMergeResponse(response!!)
                }
            }
            47 -> {
                val response = webSocketManager.gson!!.fromJson(response.toString(),WSBaseResponse::class.java)
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.onChangeNumberRequestResponse(response!!)
                }
            }
            48 -> {
                val response = webSocketManager.gson!!.fromJson(response.toString(),WSBaseResponse::class.java)
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.onUserDeleteRequestResponse(response!!)
                }
            }
            // On success the group id is stored as a string, for example 42 becomes "42", before
            // the listeners run. Listeners therefore already find the call registered.
            200 -> {
                val response = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSGroupRequestResponse::class.java
                )
                if (response.status == 200) {
                    WebSocketSignallingManager.runningGroupCalls.add("${response.groupId}")
                }
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.onGroupCallCreatingRequestResponse(response)
                }
            }
            104 -> {
                val response = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WsDeleteResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.handleDeletedResponse(response)
                }
            }
            // Because the frame is parsed once per listener, each listener gets its own object.
            // rType 9 instead shares one parsed object across all listeners.
            61 -> {
                // Parsed again for each listener
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.updateE2ESingleGroup(
                        webSocketManager.gson!!.fromJson(
                            response.toString(),
                            WSE2EGroupUpdateResponse::class.java
                        ), true
                    )
                }
            }
            // Returns as soon as the device ids are collected. The actual pruning happens later on
            // Executor.
            63 ->
                handleNewDevicesScene(
                    webSocketManager.gson!!.fromJson(
                        response.toString(),
                        DeviceDeletionResponse::class.java
                    )
                )
            else -> {
            }
        }
    }

    /**
     * Handles pushed events keyed by "type". onWebSocketMessage checks "type" first, so a frame
     * carrying both keys comes only here, and type 55 reads "rType" itself. Codes not listed match
     * no branch and are ignored.
     */
    @Throws(JSONException::class)
    fun handleMessageWithType(response: JSONObject) {
        when (response.getInt("type")) {

            6 -> {
                val response = webSocketManager.gson!!.fromJson<WsNotificationResponse>(
                    response.toString(),
                    WsNotificationResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.updateSubscibers(response)
                }
            }
            // The raw JSONObject is forwarded unparsed. Listeners read whatever fields they need.
            45 -> {
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.receivedInterUserMessage(response)
                }
            }

            // Type 107 and type 67 both announce pending deliveries. They differ in DTO and
            // callback: plain for 107 and E2E for 67.
            107 -> {
                val message = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WsDeliveryPendingMessage::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.handlePendingDelivery(message)
                }
            }

            67 -> {
                val message = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WsDeliveryPendingMessageE2E::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.handlePendingDeliveryE2E(message)
                }
            }

            104 -> {
                val response = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WsDeleteResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.handleDeletedResponse(response)
                }
            }

            9 -> {
                val groupUpdate = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSE2EGroupUpdateResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.updateE2ESingleGroup(groupUpdate, false)
                }
            }

            61 -> {
                val groupUpdate = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSE2EGroupUpdateResponse::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.updateE2ESingleGroup(groupUpdate, true)
                }
            }

            // Nothing is parsed here. The frame only triggers the manager to send new OTP keys.
            64 -> {
                webSocketManager.sendNewOTPKeys()
            }

            65 -> {
                Timber.d("GroupFetched wss Wss %s", 1)
                val response = webSocketManager.gson!!.fromJson<WSGroupCreationOrInfoFetchResponse>(
                    response.toString(),
                    WSGroupCreationOrInfoFetchResponse::class.java
                )
                Timber.a("GroupFetched wss %s", 2)
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.onGroupInfoFetchResponse(response!!)
                    Timber.a("GroupFetched wss %s", 3)
                }
            }

            // As a "type", 47 is parsed as WSNumberChangeMessage about another user. As an
            // "rType", 47 is parsed as WSBaseResponse and sent to onChangeNumberRequestResponse.
            // Code 48 splits the same way between account deletion and delete-request replies.
            47 -> {
                val message = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSNumberChangeMessage::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.receivedBuddyNumberChange(message!!)
                }
            }

            48 -> {
                val message = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSBuddyDeleteMessage::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.receivedBuddyAccountDeleteMessage(message!!)
                }
            }

            // The boolean flags are set before any listener runs, so listeners can rely on them.
            // If body is null, no flags are set but the listeners are still called.
            49 -> {
                val message = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSInterTerminalMessage::class.java
                )
                val body = message.body
                if (body != null) {
                    // -111 marks a field the server did not send
                    body.iscallUpdated = body.callUpdatedValue != -111
                    // Unlike the other flags, this one is true only for the exact value 1, so 0
                    // and -111 both give false. Status counts as updated when avInt was sent or
                    // availibility is non-empty. For example, avInt -111 with an empty
                    // availibility gives false, and avInt -111 with any text gives true.
                    body.isprofileUpdated = body.profileUpdatedValue == 1
                    body.isblockedContactUpdated = body.blockContactUpdatedValue != -111
                    body.isStatusUpdated =
                        !(body.avInt == -111 && TextUtils.isEmpty(body.availibility))
                    Timber.d(
                        "wSInterTerminalMessage " + body.iscallUpdated + " " +
                                body.isprofileUpdated + " " +
                                body.isblockedContactUpdated + " " +
                                body.isStatusUpdated + " "
                    )
                }
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.receivedWSInterTerminalMessage(message)
                }
            }

            59 -> {
                val signup = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSE2EGroupListMessageForSignup::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.updateE2EGroups(signup)
                }
            }

            60 -> {
                val signup = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSE2ESenderKeyDistributionMessageForSignup::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.receivedE2EGroupUpDateMessageMember(signup)
                }
            }
            // Types 62, 55, 53 and 100 are not parsed here. The raw frame goes to
            // WebSocketPayloadTask on Executor with modes 0, 1, 2 and 3 respectively.
            62 -> {
                val manager = webSocketManager
                Executor.ex(WebSocketPayloadTask(response, manager, 0))
            }
            101 -> {
                val received = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSReceivedGroupMessage.WsTypingRequestReceived::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.wsHandleTyping(received)
                }
            }
            // A groupId of -111 means the field was not sent and is skipped. Any other id is
            // recorded as running before listeners are told about the incoming call.
            201 -> {
                val group_call = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSIncomingConferenceGroupCallMessage::class.java
                )
                group_call.groupId.let {
                    if (it != -111L) {
                        WebSocketSignallingManager.runningGroupCalls
                            .add(it.toString())
                    }
                }
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.receivedWSGroupIncomingCall(group_call)
                }
            }
            206 -> {
                val call = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSNotificationFromConferenceGroupCall::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.receivedNotificationFromConfGroupCall(call!!)
                }
            }
            // A terminated group call is removed from the running collection before listeners are
            // told. Again, -111 means there is no id to remove.
            205 -> {
                val terminate = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSCallTerminationMessage::class.java
                )
                terminate.groupId.let {
                    if (it != -111L) {
                        WebSocketSignallingManager.runningGroupCalls
                            .remove(it.toString())
                    }
                }
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.receivedWSGroupCallTermination(terminate)
                }
            }
            // The frame is parsed only to read its groupId. Listeners receive the raw JSONObject,
            // not the DTO.
            250 -> {
                val message = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSCallMessage::class.java
                )
                message.groupId.let {
                    if (it != -111L) {
                        WebSocketSignallingManager.runningGroupCalls
                            .add(it.toString())
                    }
                }
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.receivedWSCallMessage(response)
                }
            }
            209 -> {
                val message = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSInCallSwitchOptionMessage::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.receivedWSInCallSwitchOptionMessage(message!!)
                }
            }
            // When the frame carries rType 54, the group-creation notice goes to listeners
            // synchronously first. In every case the frame is then queued to the payload task in
            // mode 1, so it is handled on both paths.
            55 -> {
                if(response.has("rType")){
                    if(response.getInt("rType") == 54){
                        Timber.A("E2EGroup")
                        Timber.d(response.toString())
                        val mresponse = webSocketManager.gson!!.fromJson(
                            response.toString(),
                            WSE2EGroupCreationOrInfoFetchResponseForAll::class.java
                        )
                        for (callbacks in webSocketManager.listeners!!) {
                            callbacks.receivedE2EGroupCreationMessageMember(mresponse)
                        }
                    }
                }

                val manager = webSocketManager
                Executor.ex(WebSocketPayloadTask(response, manager, 1))

            }

            // Each non-null member from membersObjectList is appended to members, after whatever
            // Gson already placed there, so listeners can read the flat list.
            212 -> {

                val message = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSConferenceParticipantsInfoMessage::class.java
                )


                if (message != null) {
                    if (message.membersObjectList != null) {
                        for (members in message.membersObjectList!!) {
                            members.member?.let { message.members.add(it) }
                        }
                    }
                }
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.receivedConferenceParticipantInfo(message!!)
                }

            }

            53 -> {
                Timber.h("e2eSignal received e2e message")
                val manager = webSocketManager
                Executor.ex(WebSocketPayloadTask(response, manager, 2))
            }
            54 -> {
                Timber.d(response.toString())
                val mresponse = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSE2EGroupCreationOrInfoFetchResponseForAll::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.receivedE2EGroupCreationMessageMember(mresponse)
                }
            }
            8 -> {
                val message = webSocketManager.gson!!.fromJson(
                    response.toString(),
                    WSGroupCreationMessage::class.java
                )
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.receivedGroupCreationMessage(message!!)
                }
            }
            // This is the detailed delivery or seen status for plain messages. rType 102 is a
            // separate reply that only clears notifications.
            102 -> {
                Timber.A("Transmission")
                Timber.a("seen? $response")
                val deliveryStatus = webSocketManager.gson!!
                    .fromJson(response.toString(), WSMessageDeliveryNotification::class.java)

                for (callbacks in webSocketManager.listeners!!) {

                    callbacks.updateDeliveryStatusDetailed(deliveryStatus!!)
                }
            }

            100 -> {
                Timber.h("")
                val manager = webSocketManager
                Executor.ex(WebSocketPayloadTask(response, manager, 3))
            }
        }
    }

    /**
     * Returns true when the frame lists a device for the receiver that is not already known, so
     * that a new session is needed. The method is synchronized on this instance and rate-limited
     * per receiver. Any exception during the comparison is printed and the result stays false.
     */
    @Synchronized
    fun checkForSessionUpdate(sessionUpdatedMessage: SessionUpdatedMessage): Boolean {

        Timber.A("SessionUpdate")

        Timber.a("Checking For session of " + sessionUpdatedMessage.receiver)

        var isDeviceListChanged = false

        val signUpRetryTimeMap = WebSocketManager.retryPerUserMap

        // The default of 0 means the first check for a receiver always passes the wait test,
        // because now minus 0 exceeds any realistic wait.
        val retryTime = signUpRetryTimeMap.getLong(sessionUpdatedMessage.receiver, 0L)

        val now = System.currentTimeMillis()
        // Checks for one receiver within MIN_WAIT_TIME_FOR_SESSION_CHECK milliseconds of the last
        // one return false at once. Passing the test records the new time first, so even a
        // comparison that throws still starts a new waiting window.
        if (now - retryTime < WebSocketManager.MIN_WAIT_TIME_FOR_SESSION_CHECK) {
            return false
        } else {
            signUpRetryTimeMap.putLong(sessionUpdatedMessage.receiver, now)
        }
        // A device list cached in listOfDevicesForUser takes priority over SessionRepo. A key
        // mapped to null makes the !! below throw, which the catch turns into false.
        if (WebSocketManager.listOfDevicesForUser.containsKey(sessionUpdatedMessage.receiver)) {
            val devices: List<Int?>? =
                WebSocketManager.listOfDevicesForUser[sessionUpdatedMessage.receiver]
            try {
                Timber.A("SessionUpdate")
                Timber.a("All Devices %s", devices)
                Timber.A("SessionUpdate")
                Timber.a("message Devices %s", sessionUpdatedMessage.deviceIds)
                // containsAll detects only added devices. For example, known [1, 2] against
                // message [1, 3] gives true, while message [2] gives false because a dropped
                // device is not a change.
                isDeviceListChanged =
                    !(devices?.containsAll(sessionUpdatedMessage.deviceIds!!))!!
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // The comparison set always starts with the devices stored under the own account. For
            // another user, that user's devices are appended to it. For the own account, the own
            // device id is added.
            try {
                val alldevices: MutableList<Int?> =
                    SessionRepo.get().getDevicesOfReceiver(WebSocketManager.currentUserConfiguration!!.username)
                Timber.A("SessionUpdate")
                Timber.a("Own Devices %s", SessionRepo.get().getDevicesOfReceiver(WebSocketManager.currentUserConfiguration!!.username))
                // Example: own account devices [2] and own device id 1, checking oneself against
                // message [1, 2], gives false. For another user with stored devices [4], a message
                // listing [4, 9] gives true.
                if (sessionUpdatedMessage.receiver.equals(WebSocketManager.currentUserConfiguration!!.username)) {
                    alldevices.add(UserDeviceRepo.get().ownDeviceId)
                    Timber.A("SessionUpdate")
                    Timber.a("All Devices %s", alldevices)
                }else{
                    val devicelist = SessionRepo.get().getDevicesOfReceiver(sessionUpdatedMessage.receiver)
                    alldevices.addAll(devicelist)
                    Timber.A("SessionUpdate")
                    Timber.a("All Devices %s", alldevices)
                }
                Timber.A("SessionUpdate")
                Timber.a("message Devices %s", sessionUpdatedMessage.deviceIds)
                isDeviceListChanged = !alldevices.containsAll(sessionUpdatedMessage.deviceIds!!)

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
        return isDeviceListChanged
    }

    /**
     * This is the entry point for every frame. null is ignored, and frames with neither key are
     * dropped silently. Exceptions from the handlers, such as JSONException from getInt or
     * NullPointerException from !!, are caught and logged here and never propagate to the channel.
     */
    override fun onWebSocketMessage(response: JSONObject?) {
        if (response == null) {
            return
        }

        Timber.A("E2EIM")
        Timber.s("Response $response")
        try {
            if (response.has("type")) {
                handleMessageWithType(response)
            } else if (response.has("rType")) {
                handleMessageWithRType(response)
            }
        } catch (e: Exception) {
            Timber.f(e, "WSS fatal error $response")
        }

    }

    /**
     * Errors and closes are only logged. No reconnect or state reset happens in this class.
     */
    override fun onWebSocketError(description: String?, e: Exception?) {
        Timber.d("Connection error" + description + " " + e)
    }

    override fun onWebSocketClose() {
        Timber.s("Connection closed")
    }

    companion object {

        /**
         * This flag lives in the companion, so it is shared across all WebSocketEvents instances.
         * It lets only one waitForDeviceIdAndSendBody poll at a time.
         */
        private val deviceIdPolling = AtomicBoolean(false)

        /**
         * Only the presence of the "gid" key chooses group decoding; its value is never read. A
         * frame with gid 0 is therefore decoded as a group message here, unlike in
         * dispatchSingleMessage.
         */
        internal fun dispatchE2eMessage(response: JSONObject, webSocketManager: WebSocketManager) {
            if(!response.has("gid")) {
                Timber.a("e2eSignal received e2e message %s",response)
                E2EMessaging.getInstance().decodeMessage(webSocketManager.gson.fromJson(response.toString(), WSE2EReceivedMessage::class.java))
            } else {
                E2EMessaging.getInstance().decodeGroupMessage(webSocketManager.gson.fromJson(response.toString(), WSE2EReceivedGroupMessage::class.java))
            }
        }

        /**
         * A frame counts as a single message when "gid" is absent or equal to 0, so gid 0 goes to
         * onSingleWsMessage and gid 7 goes to onGroupWsMessage. Each path tries the current format
         * first and then the old one. getInt on a non-integer gid throws out of this function.
         */
        internal fun dispatchSingleMessage(response: JSONObject, webSocketManager: WebSocketManager) {
            if ((response.has("gid") && response.getInt("gid") == 0) || !response.has("gid")) {
                Timber.a("e2eSignal received e2e message %s single",response)
                try {
                    val wsSingleReceivedMessage = webSocketManager.gson.fromJson(
                        response.toString(),
                        WSSingleReceivedMessage::class.java
                    )
                    for (callbacks in webSocketManager.listeners!!) {
                        callbacks.onSingleWsMessage(wsSingleReceivedMessage!!)
                    }
                } catch (e: Exception) {
                    // Fall back to the old message format
                    try {
                        val wsOldMessage = webSocketManager.gson.fromJson(
                            response.toString(),
                            WSSingleReceivedMessageOld::class.java
                        )
                        // The old format carried the message as plain text. It is wrapped in fresh
                        // WSSingleMessageData and WSMessageBody objects with body type 5001.
                        // Fields not copied here keep their constructor defaults.
                        val wsSingleReceivedMessage = WSSingleReceivedMessage()
                        wsSingleReceivedMessage.editCount = wsOldMessage.editCount
                        wsSingleReceivedMessage.fromUser = wsOldMessage.fromUser
                        wsSingleReceivedMessage.messageType = wsOldMessage.messageType
                        wsSingleReceivedMessage.messageId = wsOldMessage.messageId
                        wsSingleReceivedMessage.sessionId = wsOldMessage.sessionId
                        wsSingleReceivedMessage.timeStamp = wsOldMessage.timeStamp
                        wsSingleReceivedMessage.toUser = wsOldMessage.toUser
                        wsSingleReceivedMessage.message = WSSingleMessageData()
                        wsSingleReceivedMessage.message.toUser = wsOldMessage.toUser
                        wsSingleReceivedMessage.message.msgData = WSMessageBody()
                        wsSingleReceivedMessage.message.msgData!!.type = 5001
                        wsSingleReceivedMessage.message.msgData!!.text = wsOldMessage.message
                        for (callbacks in webSocketManager.listeners!!) {
                            callbacks.onSingleWsMessage(wsSingleReceivedMessage)
                        }
                    } catch (ff: Exception) {
                        // This is the last stage for single messages. If a "msgId" is present,
                        // listeners are told the message is corrupted and a delivered status with
                        // false, 0 and -1 is sent for it. "from" defaults to an empty string, and
                        // any failure in this stage is swallowed.
                        Timber.f(ff,"Corrupt Error: Corrupted Message $response")
                        try {
                            var fromUser = ""
                            if (response.has("from")) {
                                fromUser = response.getString("from")
                            }
                            if (response.has("msgId")) {
                                for (callbacks in webSocketManager.listeners!!) {
                                    callbacks.onCorruptedMessageDelivered(
                                        response.getString("msgId"),
                                        fromUser,
                                        false
                                    )
                                }
                                webSocketManager.sendMessageDeliveredStatus(
                                    response.getString("msgId"),
                                    false,
                                    0,
                                    -1
                                )
                            }
                        } catch (e: Exception) {
                        }

                    }

                }

            } else {
                // The group path has only the two parse stages. A frame that fails both is just
                // logged, with no corrupted-message callback and no delivery status sent.
                try {
                    Timber.a("e2eSignal received e2e message %s group",response)
                    val wsReceivedMessage = webSocketManager.gson.fromJson(
                        response.toString(),
                        WSReceivedGroupMessage::class.java
                    )
                    for (callbacks in webSocketManager.listeners!!) {
                        callbacks.onGroupWsMessage(wsReceivedMessage!!)
                    }
                } catch (e: Exception) {
                    // Fall back to the old message format
                    try {
                    val wssOldMessage = webSocketManager.gson.fromJson(
                        response.toString(),
                        WSReceivedGroupMessageOld::class.java
                    )
                    val wsReceivedMessage = WSReceivedGroupMessage()
                    wsReceivedMessage.editCount = wssOldMessage.editCount
                    wsReceivedMessage.fromUser = wssOldMessage.fromUser
                    wsReceivedMessage.messageType = wssOldMessage.messageType
                    wsReceivedMessage.messageId = wssOldMessage.messageId
                    wsReceivedMessage.sessionId = wssOldMessage.sessionId
                    wsReceivedMessage.timeStamp = wssOldMessage.timeStamp
                    wsReceivedMessage.toUser = wssOldMessage.toUser
                    wsReceivedMessage.message = WSSingleMessageData()
                    wsReceivedMessage.message.toUser = wssOldMessage.toUser
                    wsReceivedMessage.message.msgData = WSMessageBody()
                    wsReceivedMessage.message.msgData!!.type = 5001
                    wsReceivedMessage.message.msgData!!.text = wssOldMessage.message
                    // Beyond the fields also copied for single messages, only groupId is carried
                    // over, so the converted message keeps its group.
                    wsReceivedMessage.groupId = wssOldMessage.groupId
                    for (callbacks in webSocketManager.listeners!!) {
                        callbacks.onGroupWsMessage(wsReceivedMessage)
                    }
                    } catch (ff: Exception) {
                        Timber.f(ff,"Corrupt Error: Corrupted Message $response")
                    }
                }

            }

        }


        /**
         * Unlike the checked variant below, there is no own-user test. Every notification is
         * handed to E2EMessaging.
         */
        internal fun dispatchDeliveryNotification(response: JSONObject, webSocketManager: WebSocketManager) {
            Timber.A("Transmission")
            Timber.a("seen? $response")
            val deliveryStatus = webSocketManager.gson.fromJson(
                response.toString(),
                WSE2EMessageDeliveryNotification::class.java
            )
            E2EMessaging.getInstance().setMessageDeliveryStatus(deliveryStatus)
        }

        /**
         * If the notification's fromUser is the current user, only listeners act on it, clearing
         * the notification when seenTime is above 0, and E2EMessaging is not updated. Otherwise
         * E2EMessaging records the status. A seenTime of 0 clears nothing.
         */
        internal fun dispatchDeliveryNotificationChecked(
            response: JSONObject,
            webSocketManager: WebSocketManager
        ) {
            Timber.A("Transmission")
            Timber.a("seen? $response")
            val deliveryStatus = webSocketManager.gson.fromJson(
                response.toString(),
                WSE2EMessageDeliveryNotification::class.java
            )

            try {
                if (WebSocketManager.currentUserConfiguration!!.username.equals(deliveryStatus.fromUser)) {
                    for (callbacks in webSocketManager.listeners!!) {

                        if (deliveryStatus.seenTime > 0) {
                            callbacks.clearNotificationByMessageID(deliveryStatus.messageId)
                        }

                        Timber.a("GroupFetched wss %s", 3)
                    }
                } else {
                    E2EMessaging.getInstance().setMessageDeliveryStatus(deliveryStatus)
                }
            } catch (e: Exception) {
                E2EMessaging.getInstance().setMessageDeliveryStatus(deliveryStatus)
            }

        }

        /**
         * Runs synchronously on the calling thread. In this file it is reached only through
         * deleteAllPendingMessagesForThisUser's Executor job.
         */
        internal fun removePendingMessagesOfUser(user: String) {
            SendMessageRepo.get().deleteAllMessagesOfThisUser(user)
        }


        /**
         * The sign-up response is processed before the own device id is read, so anything that
         * handler stores is visible here. If the id is still 0 or negative, no login is sent and
         * nothing retries from this function.
         */
        internal fun onE2eSignupResponse(response: WSE2ESignupResponse?, webSocketManager: WebSocketManager) {
            E2EResponseHandler.e2eSignupResponse(response)
            val login = WSE2ELogin()
            login.deviceId = UserDeviceRepo.get().ownDeviceId.toLong()
            if (login.deviceId > 0) {
                webSocketManager.sendMessage(login)
            }
        }

        /**
         * The pending flag for toUser is reset before the session is created, so a new
         * create-session request for that user is not held back while this one is processed.
         */
        fun onSessionCreationResponse(response: WSE2ESessionCreationResponse) {
            UserDataManager.pendingCreateSessionRequest[response.toUser] = false
            SessionManagement.createSessionChatInitiatorWithSignal(response)
        }

        /**
         * The own device id is appended to the caller's list, so the current device is never
         * pruned. For example, server ids [3, 5] with own id 1 keep [3, 5, 1]. If userConfig is
         * null, nothing is removed.
         */
        internal fun removeInactiveDevices(
            connectedDeviceIds: ArrayList<Int>,
            webSocketManager: WebSocketManager
        ) {
            connectedDeviceIds.add(UserDeviceRepo.get().ownDeviceId)
            webSocketManager.userConfig?.let {
                UserDeviceRepo.get().removeAllDevicesExceptThese(
                    it.username,
                    connectedDeviceIds
                )
            }
        }

        /**
         * Blocks its executor thread, polling once a second with no upper bound until a positive
         * own device id is stored, and only then sends the E2E login. Only one poller runs at a
         * time; a call made while another is polling returns without sending.
         */
        internal fun waitForDeviceIdAndSendBody(
            login: WSE2ELogin,
            webSocketManager: WebSocketManager
        ) {
            // Poll until the own device id has been stored
            if (login.deviceId <= 0) {
                // Losing the race returns without sending, so this login object is dropped while
                // the other caller keeps polling.
                if (!deviceIdPolling.compareAndSet(false, true)) return
                try {
                    // The repository is read again each second. An InterruptedException from sleep
                    // leaves the loop without sending.
                    while (login.deviceId <= 0) {
                        Timber.s("OWN_DEVICE " + login.deviceId)
                        Thread.sleep(1000)
                        login.deviceId = UserDeviceRepo.get().ownDeviceId.toLong()
                    }
                } finally {
                    // The flag is reset in finally so that an interrupted poll does not block
                    // every later caller.
                    deviceIdPolling.set(false)
                }
            }
            // When the login already has a positive device id, it is sent directly without
            // touching the polling flag.
            webSocketManager.sendMessage(login)
        }

        /**
         * Always overwrites login.deviceId from the repository and always queues the login task in
         * mode 1. Without a device id, a sign-up plus a history fetch are sent first, at most once
         * per MIN_WAIT_TIME_SIGN_UP_E2E window.
         */
        internal fun handleE2eLoginBody(login: WSE2ELogin, webSocketManager: WebSocketManager) {
            Timber.a("OWN_DEVICE " + WebSocketManager.currentUserConfiguration!!.e2eFeature)
            login.deviceId = UserDeviceRepo.get().ownDeviceId.toLong()
            Timber.a("OWN_DEVICE " + login.deviceId)
            val now = System.currentTimeMillis()
            if (login.deviceId <= 0 && now - WebSocketManager.last_sign_in_request > WebSocketManager.MIN_WAIT_TIME_SIGN_UP_E2E) {
                // The timestamp is stored before sending, so a second call within the window skips
                // the sign-up even if the first send fails.
                WebSocketManager.last_sign_in_request = now
                webSocketManager.sendE2ESignup()
                webSocketManager.sendHistoryFetchRequest()
            }
            Executor.ex(WebSocketLoginTask(login, webSocketManager, 1))
        }

        /**
         * Runs only for a 404 E2E login reply. A new sign-up needs all three conditions: no stored
         * device id, no identity key for it, and an elapsed sign-up window. Otherwise the
         * description "2" triggers action task mode 2 and tells listeners to log out of E2E. Any
         * other case does nothing.
         */
        internal fun handleE2eLoginResponse(
            webSocketManager: WebSocketManager,
            response: WSE2ELoginResponse
        ) {

            val ownDeviceId = UserDeviceRepo.get().ownDeviceId.toLong()
            val keypair =
                UserDeviceRepo.get()
                    .getIdentityKeyOfUser(WebSocketManager.currentUserConfiguration!!.username, ownDeviceId.toInt())
            val now = System.currentTimeMillis()
            if (ownDeviceId <= 0 && keypair == null && now - WebSocketManager.last_sign_in_request > WebSocketManager.MIN_WAIT_TIME_SIGN_UP_E2E) {
                WebSocketManager.last_sign_in_request = now
                webSocketManager.sendE2ESignup()
            } else if (response.description == "2") {
                Executor.ex(WebSocketActionTask(webSocketManager, 2))
                for (callbacks in webSocketManager.listeners!!) {
                    callbacks.handleE2ELogOut()
                }
            }
        }

        /**
         * The database is truncated before the sign-up is sent. If WSSDatabase.get() returns null,
         * truncation is skipped but the sign-up still goes out.
         */
        internal fun resetDatabaseAndSignup(webSocketManager: WebSocketManager) {
            WSSDatabase.get()?.truncateDatabase()
            webSocketManager.sendE2ESignup()
        }



        /**
         * Runs on Executor after an rType 53 reply. Because checkForSessionUpdate is rate-limited,
         * repeats within the wait window do nothing. With a receiver, listeners are warned before
         * a new session is requested for it. Without one, a session is requested for toUser and no
         * warning is given.
         */
        internal fun restartSessionOnUpdate(webSocketEvents: WebSocketEvents, sessionUpdatedMessage: SessionUpdatedMessage?, webSocketManager: WebSocketManager) {
            if (webSocketEvents.checkForSessionUpdate(sessionUpdatedMessage!!)) {
                if(!TextUtils.isEmpty(sessionUpdatedMessage.receiver)){
                    for (callbacks in webSocketManager.listeners!!) {
                        callbacks.warnForReceiverNewSession(
                            sessionUpdatedMessage.receiver,
                            sessionUpdatedMessage.messageId
                        )
                    }
                    SessionManagement.makeCreateSessionRequest(sessionUpdatedMessage.receiver)
                }else{
                    SessionManagement.makeCreateSessionRequest(sessionUpdatedMessage.toUser)
                }
                Timber.A("SessionUpdate..SessionManagement")
                Timber.d("Restarting Session for " + sessionUpdatedMessage.receiver + " -- " + WebSocketManager.currentUserConfiguration!!.username)
            }
        }
    }
}
