/*
 * Receives end-to-end encrypted websocket events on behalf of an ImMessageSender and turns them
 * into MessageRepo updates or background tasks run through Executor.ex. Status callbacks either
 * write a delivery status directly or queue GroupTask, SessionCheckTask, DeliveryStatusTask,
 * MessageActionTask or DeleteSyncRunnable with numeric action codes. Incoming one-to-one bodies
 * are parsed as JSON: sender-key bodies (type 5005) feed the Signal sender-key store or answer
 * redistribution requests and then return, while the other types are handed to
 * MessageReceiveUtil.receiveMessage. Group bodies go straight to receiveMessage, and content that
 * fails to parse is delivered as a plain type 5001 text. The owner's webSocketManager may be null,
 * and each call through it is skipped when it is.
 */
package com.elvalio.itelmobiledialer.util

import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.REVEGroupSessionBuilder
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.stores.E2ESenderKeyStore
import com.elvalio.itelmobiledialer.imbackend.listeners.WebSocketCallbacksE2E
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EMessageDeliveryNotification
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESendMsgResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSLoginResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody
import com.elvalio.logger.Timber
import app.common.constants.FeatureFlags
import app.common.constants.DialerSettings.imHistoryFetcher
import org.json.JSONObject
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.groups.GroupSessionBuilder
import org.signal.libsignal.protocol.message.SenderKeyDistributionMessage

/**
 * Implements the E2E websocket callbacks and reaches the socket only through
 * owner.webSocketManager, which is read again at each use.
 */
class E2ECallbackHandler(val owner: ImMessageSender) : WebSocketCallbacksE2E {

    override fun updateE2EMessageStatus(callId: String, status: Int) {
        Timber.d("Delivered %s %s", callId, status)
        // 103: transmission pending
        if (status == 103) {
            // Any other status is only logged. For pending, the manager is marked first and then
            // GroupTask with action 2 is queued.
            owner.webSocketManager?.updateMessageTransmissionPending(callId)
            Executor.ex(GroupTask(callId, 2))
        }
    }

    override fun updateE2EMessageSessionStatus(prevCallId: String, newCallId: String, sessionStatus: Int) {}

    override fun updateFileUploadDate(uploadTime: Long, callId: String) {
        // The work runs on the executor, so this callback returns without waiting for the session
        // check.
        Executor.ex(SessionCheckTask(uploadTime, callId))
    }

    override fun onGroupNoSessionException(callId: String) {
        Timber.tag("libSignal").log("SenderKeys... for %s", callId)
        // Passes the same callId on to E2EGroupSenderKeyUtil.sendToAllGroupUsers, after logging
        // under the libSignal tag.
        E2EGroupSenderKeyUtil.sendToAllGroupUsers(callId)
    }

    override fun resendNoSessionMessages(someId: String) {
        val noSessionResend = FeatureFlags.isNoSessionResend
        val historyFetcherType = imHistoryFetcher
    }

    override fun updateE2EMessageDeliveryAndSeen(messageID: String, fromUser: String, startTime: Long, endTime: Long, groupCreateTime: Long, message: String, sender: String) {
        if (fromUser != PreferenceDataManager.getUserName() && fromUser != PreferenceDataManager.getUserName()) {
            val messageGroupID = MessageRepo.get().getMessageGroupID(messageID)
            GroupRepo.get().getGroupById(messageGroupID)
        }
    }

    override fun updateE2EMessageDeliveryAndSeen(notificationMessage: WSE2EMessageDeliveryNotification) {
        Timber.log(Gson().toJson(notificationMessage) + " -- 1")
        // Missing timestamps are filled with the local clock so that later steps never see a zero
        // or negative time.
        if (notificationMessage.subject == "delivered" && notificationMessage.deliveryTime <= 0) {
            notificationMessage.deliveryTime = System.currentTimeMillis()
        }
        if (notificationMessage.subject == "seen" && notificationMessage.seenTime <= 0) {
            notificationMessage.seenTime = System.currentTimeMillis()
            // Seen also overwrites deliveryTime, even a positive one, with one millisecond
            // earlier. For example, with the clock at 1000, seenTime becomes 1000 and deliveryTime
            // becomes 999, so delivery is ordered before seen.
            notificationMessage.deliveryTime = notificationMessage.seenTime - 1
        }
        // A missing groupID becomes -1, so DeliveryStatusTask always gets a value.
        val groupId = if (notificationMessage.groupID != null) notificationMessage.groupID!!.toLong() else -1L
        val messageId = notificationMessage.messageId
        val deliveryTime = notificationMessage.deliveryTime
        val seenTime = notificationMessage.seenTime
        val fromUser = notificationMessage.fromUser
        val subject = notificationMessage.subject
        val msgEditCount = notificationMessage.editCount
        // A null or empty fromUser writes status 100 synchronously. Otherwise, the full update is
        // queued with its flag set to true.
        if (TextUtils.isEmpty(fromUser)) {
            MessageRepo.get().updateMessageDeliveryStatus(messageId, 100)
        } else {
            Executor.ex(DeliveryStatusTask(messageId, deliveryTime, seenTime, fromUser, groupId, subject, true, msgEditCount))
        }
    }

    override fun onE2ESessionCreation(data: WSLoginResponse?) {}

    override fun getFileSendRequestTime(callId: String): Long {
        return MessageRepo.get().getMessageDate(callId)
    }

    override fun getFutureSendRequestTime(callId: String): Long {
        // When the future-send flag is off, callers get 0 whatever the repository holds.
        return if (!FeatureFlags.isFutureSendEnabled) 0 else MessageRepo.get().getFutureSendTime(callId)
    }

    override fun getBurnTime(callId: String): Long {
        return MessageRepo.get().getBurnTimer(callId)
    }

    override fun handleDeliveryWithMessage(sessionId: String, callId: String) {
        Executor.ex(MessageActionTask(callId, sessionId, 1))
    }

    override fun handleMessageError(data: WSE2ESendMsgResponse) {
        // Only status 400 is handled. The message is set to status 404, and a DeleteSyncRunnable
        // is queued only when a group id is present. Other statuses are ignored.
        if (data.status == 400) {
            MessageRepo.get().setMessageDeliveryStatus(data.messageId, 404)
            if (!TextUtils.isEmpty(data.groupId)) {
                Executor.ex(DeleteSyncRunnable(data, 1))
            }
        }
    }

    override fun onSuccessfulE2ESignup(data: WSLoginResponse?) {}

    override fun onE2EMessageReceived(sender: String,
        messageContent: String,
        callID: String,
        sessionID: String,
        deviceId: Int,
        toUser: String,
        msgTransmissionStatus: Int,
        isEdited: Int,
        readTime: Long) {
        // content shown in the failure log; replaced by the plain text for text messages
        var loggedContent: String? = messageContent
        Timber.d("On Receive \nSender %s\nmessageContent %s\nmessageId %s\nsessionId %s\ndeviceId %s\ndestination %s\nisDecrypted %s\neditCount %s\n",
            sender,
            messageContent,
            callID,
            sessionID,
            deviceId,
            toUser,
            msgTransmissionStatus,
            isEdited)
        try {
            // Non-JSON content throws here, is caught at the bottom and is logged with
            // loggedContent; nothing is delivered.
            val e2eJson = JSONObject(messageContent)
            val gson = Gson()
            val msgData = gson.fromJson(messageContent, WSMessageBody::class.java)
            val type = if (msgData.type == 5005) "SenderKey" else "normal"
            // The label is SenderKeyReDis only for a type 5005 body carrying the redistribution
            // key, SenderKey for other 5005 bodies, and normal otherwise.
            Timber.e("SendOrReceiveE2E Received %s Messsage from %s ", if (msgData.type == 5005 && e2eJson.has("e2eSenderKeyRedis")) "SenderKeyReDis" else type, sender)
            if (msgData.type == 5001) {
                // Only text bodies replace the raw content in the failure log.
                loggedContent = msgData.text
            } else if (msgData.type == 5005) {
                // The delivered status for a 5005 body is sent before the key is processed, so it
                // goes out even if processing later throws.
                owner.webSocketManager?.sendMessageDeliveredStatus(callID, true, isEdited, -1)
                if (e2eJson.has("e2eSenderKey")) {
                    val b64SenderKey = e2eJson.getString("e2eSenderKey")
                    Timber.w("Record received from %s", sender)
                    // Wraps a GroupSessionBuilder over a fresh E2ESenderKeyStore. The distribution
                    // message is stored under the sender plus deviceId address, so keys from
                    // different devices of one user stay separate.
                    val builder = REVEGroupSessionBuilder(GroupSessionBuilder(E2ESenderKeyStore()))
                    val sentAliceAddress = SignalProtocolAddress(sender, deviceId)
                    // Flag 2 is Android's Base64.NO_WRAP. The early return keeps sender-key bodies
                    // out of receiveMessage and out of MessageActionTask.
                    builder.process(sentAliceAddress, SenderKeyDistributionMessage(Base64.decode(b64SenderKey, 2)))
                    return
                } else if (e2eJson.has("e2eSenderKeyRedis")) {
                    // A false value, or a missing gid and msgId, still ends at the return below,
                    // with only the delivered status sent.
                    if (e2eJson.getBoolean("e2eSenderKeyRedis")) {
                        if (e2eJson.has("gid")) {
                            Timber.i("E2EGroup_RCV org.signal.libsignal\n Sender Key Redistribution Request Found for Group Id %s", e2eJson.getString("gid"))
                            E2EGroupSenderKeyUtil.sendToUser(sender, e2eJson.getString("gid"))
                            try {
                                // Blocks the current thread for two seconds between sending the
                                // sender key to the requester and any message resend below. An
                                // interruption is ignored.
                                Thread.sleep(2000)
                            } catch (e: Exception) {
                            }
                        }
                        if (e2eJson.has("msgId")) {
                            Timber.i("E2EGroup_RCV org.signal.libsignal\n Message Resend Request Found for message %s", MessageRepo.get().getMessageByCallId(e2eJson.getString("msgId")).content)
                            E2EGroupSessionState.resendMessage(e2eJson.getString("msgId"))
                        }
                    }
                    return
                } else {
                    // A 5005 body carrying neither key is routed to the catch below and logged as
                    // a failure.
                    throw Exception()
                }
            } else if (msgData.type == 5003) {
                Timber.d("SINGLE_MESSAGE_FILE Body called")
            }
            // Action 3 is queued before delivery. Type 5003 only adds a log line and then takes
            // the same path as every non-5005 type.
            Executor.ex(MessageActionTask(callID, sessionID, 3))
            Timber.d("Body %s", msgData.toString())
            // One-to-one delivery passes -1 as the group id and 0 as multicast.
            MessageReceiveUtil.receiveMessage(sender, msgData, callID, sessionID, deviceId, toUser, 1, isEdited, -1, 0, readTime, null,
                    owner.webSocketManager)
        } catch (e: Exception) {
            Timber.tag("E2EGroup")
                    .logError(e, "Failed %s\n ", loggedContent)
        }
    }

    override fun onE2EGroupMessageReceived(sender: String,
        messageContent: String,
        callID: String,
        sessionID: String,
        deviceId: Int,
        toUser: String,
        msgTransmissionStatus: Int,
        isEdited: Int,
        groupID: Long,
        readTime: Long,
        multiCast: Int) {
        Timber.d("On Receive \nSender %s\nmessageContent %s\nmessageId %s\nsessionId %s\ndeviceId %s\ndestination %s\nisDecrypted %s\neditCount %s\nmulticast %s\ngroupId %s\n",
            sender,
            messageContent,
            callID,
            sessionID,
            deviceId,
            toUser,
            msgTransmissionStatus,
            isEdited,
            multiCast,
            groupID)
        // Action 2 is queued before parsing, so it runs even when the content is not a valid body.
        Executor.ex(MessageActionTask(callID, sessionID, 2))
        try {
            val msgData = Gson().fromJson(messageContent, WSMessageBody::class.java)
            MessageReceiveUtil.receiveMessage(sender, msgData, callID, sessionID, deviceId, toUser, 1, isEdited, groupID, multiCast, readTime, null,
                    owner.webSocketManager)
        } catch (e: Exception) {
            // When Gson cannot parse the content, the raw string is delivered as a type 5001 text
            // with multicast forced to 0, so the message is not lost.
            val sendFileMessageData = WSMessageBody()
            sendFileMessageData.type = 5001
            sendFileMessageData.text = messageContent
            MessageReceiveUtil.receiveMessage(sender, sendFileMessageData, callID, sessionID, deviceId, toUser, 1, isEdited, groupID, 0, readTime, null,
                    owner.webSocketManager)
        }
    }

    override fun onE2EGroupMessageDecryptionFailed(
        sender: String,
        messageContent: String,
        callID: String,
        sessionID: String,
        deviceId: Int,
        toUser: String,
        msgTransmissionStatus: Int,
        isEdited: Int,
        groupID: Long,
        readTime: Long
    ) {

    }
}
