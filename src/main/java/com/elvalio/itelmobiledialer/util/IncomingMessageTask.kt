/*
 * Processes one incoming IM event when run as a Runnable. run() first asks for group info when the
 * group id is non-empty and unknown. When a callId is given, it then checks the stored row: a full
 * delete, a delete-for-me code, a stale edit, or a delete of an unstored message each send a
 * delivery ACK and stop early. Otherwise it fills a MessageEntry from the body, updates the
 * live-location target list shared in DialerService for type 5008, and sends a burn message when
 * the burn timer changes. Finally it routes the entry to a MessageReceiveUtil handler or, for
 * quoted messages, to a background task. dateRef may be written, so a caller holding the same Ref
 * sees the filled-in time.
 */
package com.elvalio.itelmobiledialer.util

import android.text.TextUtils
import app.calllog.MessageEntry
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.BurnTimerRepo
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.data.model.LiveLocationTarget
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PurchaseBackgroundTask
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.logger.Timber
import app.common.constants.FeatureFlags
import kotlin.jvm.internal.Ref
import java.util.Date

/**
 * Handles a single incoming IM event: fetches unknown group info, applies deletes and edits of
 * already stored messages, updates live-location targets, builds the message entry, updates
 * burn timers and hands the entry to the matching handler (text/file/quoted).
 */
public class IncomingMessageTask(
    val groupIdRef: Ref.ObjectRef<String>,   // group id, empty for single chats
    val chatType: Int,
    val callId: String?,                     // originating callId
    val sender: String,                      // sender userId
    val messageContent: WSMessageBody,       // message body
    val timestamp: Long,                     // the group id (0 or less one-to-one), passed on with the delivery status and live location
    val dateRef: Ref.LongRef,                // message timestamp, filled in when missing
    val target: String?,                     // sent-to identifier
    val editCount: Int,                      // 0=normal, -1=full delete
    val burnTime: Long?,
    val outgoing: Boolean,                   // true = outgoing message
    val socket: WebSocketManager?            // for ACK
) : Runnable {

    /**
     * The early-return checks against the stored row come before any entry is built, so deletes
     * and stale edits never reach the burn-timer logic or the handlers.
     */
    override fun run() {
        // Fetch group info if the group is not known yet
        if (!TextUtils.isEmpty(groupIdRef.element) && !GroupRepo.get().checkForGroup(groupIdRef.element)) {
            // Only chatType 1 is passed to fetchGroupInfo as true, and any other value as false;
            // the same chatType == 1 test is the group flag of every delivery ACK below.
            if (chatType == 1) {
                ImMessageSender.getInstance().fetchGroupInfo(groupIdRef.element, true)
            } else {
                ImMessageSender.getInstance().fetchGroupInfo(groupIdRef.element, false)
            }
        }

        if (callId != null) {
            val callIds: ArrayList<String> = ArrayList()
            callIds.add(callId)

            // The stored row for this callId decides which branch applies; validExisting follows
            // it after any DecryptionFailed purge.
            val existingMsg = MessageRepo.get().getMessageByCallId(callId)
            var validExisting = existingMsg

            // Delete messages that failed decryption so they are stored again
            if (existingMsg != null && existingMsg.mimeType == MimeType.DecryptionFailed) {
                MessageRepo.get().deleteMessageByCallID(callId)
                // With validExisting cleared, a purged row takes the not-stored path: a negative
                // editCount is only acknowledged, while zero or above stores the message again.
                validExisting = null
            }

            if (validExisting != null) {
                Timber.Forest.debug("Mimetype--- ${validExisting.mimeType} ${validExisting.content} -- $messageContent")

                // -1 is tested before isDeletionCode, so a full delete takes this path even if
                // isDeletionCode would also accept -1.
                if (editCount == -1) {
                    // Full delete: replace content with a "deleted" placeholder and mark row as deleted
                    val entry = MessageEntry().apply {
                        ocid = callId
                        groupId = groupIdRef.element
                        // The placeholder row is attributed to the peer: target when we sent the
                        // message, sender when we received it.
                        number = if (outgoing) target else sender
                        this.chatType = this@IncomingMessageTask.chatType
                        this.isGroup = !TextUtils.isEmpty(groupIdRef.element)
                    }
                    MessageReceiveUtil.queueMessageForDisplay(entry, "This message is deleted...", false)
                    MessageRepo.get().markAsDeleted(callId)
                    socket?.sendMessageDeliveredStatus(callId, chatType == 1, editCount, timestamp)
                    return
                }

                if (MessageReceiveUtil.isDeletionCode(editCount)) {
                    // Delete-for-me: hide the message and, if the group is now empty, clear the chat
                    MessageRepo.get().hideDeletedForMyselfMessages(listOf(callId))
                    socket?.sendMessageDeliveredStatus(callId, chatType == 1, editCount, timestamp)
                    Timber.Forest.d("GROUP_MESSAGE [${groupIdRef.element}]: $messageContent " +
                            "\n${MessageRepo.get().getViewableGroupMessageCount(groupIdRef.element)}")
                    // The viewable count is read after hiding, so when this callId was the last
                    // visible message of the group the whole group chat is cleared.
                    if (MessageRepo.get().getViewableGroupMessageCount(groupIdRef.element) == 0) {
                        MessageRepo.get().clearGroupChatByGroupIdWithEncryptionSupport(groupIdRef.element, false, false)
                    }
                    return
                }

                // Example: stored editCount 2 with an incoming 2 (a redelivery) or 1 (an older
                // edit) is only acknowledged; an incoming 3 falls through and is stored as the
                // newer version.
                if (validExisting.editCount >= editCount) {
                    // Already stored with this edit or a newer one: only acknowledge
                    socket?.sendMessageDeliveredStatus(callId, chatType == 1, editCount, timestamp)
                    return
                }
            } else if (editCount < 0) {
                // Delete of a message that is not stored: only acknowledge
                socket?.sendMessageDeliveredStatus(callId, chatType == 1, editCount, timestamp)
                return
            }
        }

        // -------------------------------------------------------------------------
        // Build the MessageEntry
        // -------------------------------------------------------------------------
        val entry = MessageEntry()
        // isMyMessage compares the sender with the logged-in user name; it flips number, type,
        // status and deliveryStatus below and is passed to every handler.
        val isMyMessage = sender == PreferenceDataManager.getUserName()

        var messageText = messageContent.text ?: ""
        var qcid: String? = ""
        var quoteData: String? = ""
        var quoteFromUser: String? = ""

        // Handle different message types
        when (messageContent.type) {
            // For 5002 and 5004 the quote id, text and author come from the body, and a quoteData
            // containing a backslash becomes the literal "File"; a non-empty qcid here is what
            // later sends the entry to the quoted-message task instead of a file or JSON handler.
            5002, 5004 -> {
                try {
                    messageText = messageContent.text ?: ""
                    qcid = messageContent.qcid
                    quoteData = messageContent.quoteData
                    if (quoteData != null && quoteData.contains("\\")) {
                        quoteData = "File"
                    }
                    quoteFromUser = messageContent.quoteFromUser
                } catch (e: Exception) {
                    Timber.Forest.error(e, "Failed to get quote data: %s", e.message)
                    messageText = messageContent.text ?: ""
                    qcid = ""
                    quoteFromUser = ""
                }
            }
            // For 5008, messageText is rebuilt from the concurrent-message payload and mimeType is
            // set to Location before the shared target list is updated.
            5008 -> {
                // Live location
                try {
                    val concurrentMessage = messageContent.concurrentMessage
                    messageText = JsonMessageBuilder.getConcurrentMessage(concurrentMessage)
                    entry.mimeType = MimeType.Location.name
                    Timber.Forest.debug("check mimType ${entry.mimeType}")

                    // Only the first target found for this sender is replaced or removed; a
                    // running share adds a new target, and a stopped or missing one just drops the
                    // old target.
                    val existingEntry = DialerService.liveLocationFromTargets.find { it.sender == sender }
                    val loc = messageContent.concurrentMessage

                    if (loc != null && loc.liveLocationRunning) {
                        // Upsert live-location target
                        if (existingEntry != null) {
                            DialerService.liveLocationFromTargets.remove(existingEntry)
                        }
                        // callerId is the timestamp as text when positive, otherwise the sender:
                        // timestamp 0 gives callerId = sender, timestamp 42 gives "42".
                        val callerId = if (timestamp > 0L) timestamp.toString() else sender
                        // A target is added only when callId is non-null, so a running share
                        // without a callId just removes the sender's old target.
                        if (callId != null) {
                            DialerService.liveLocationFromTargets.add(
                                LiveLocationTarget(
                                    callId,
                                    sender,
                                    callerId,
                                    concurrentMessage?.latitude ?: 0.0,
                                    concurrentMessage?.longitude ?: 0.0,
                                    timestamp
                                )
                            )
                        }
                    } else if (existingEntry != null) {
                        DialerService.liveLocationFromTargets.remove(existingEntry)
                    }

                    Timber.Forest.debug("liveLocationSenders: no of live share ==> %s", DialerService.liveLocationFromTargets.size)
                    for (target in DialerService.liveLocationFromTargets) {
                        Timber.Forest.debug("liveLocationSenders: %s", target.toString())
                    }

                    Timber.Forest.debug("check mimType ${entry.mimeType}")
                } catch (e: Exception) {
                    Timber.Forest.warn("Failed to get message: %s", e.message)
                }

                qcid = ""
                quoteData = ""
                quoteFromUser = ""
            }
            else -> {
                qcid = ""
                quoteData = ""
                quoteFromUser = ""
            }
        }

        // Fall back to current time if no timestamp was supplied
        if (dateRef.element <= 0L) {
            // Writing into dateRef makes this time visible to the caller and to the
            // sendBurnMessage and getMessageDate calls below.
            dateRef.element = System.currentTimeMillis()
        }
        val date = Date(dateRef.element)

        entry.content = messageText
        entry.number = if (isMyMessage) target else sender
        entry.time = date.time
        // An own message gets statusCode 1, so type and status are 0 and deliveryStatus is 100; a
        // received one gives 1, 1 and 200.
        val statusCode = if (isMyMessage) 1 else 0
        entry.type = (1 - statusCode).toShort()     // 0=sent, 1=received
        entry.status = (1 - statusCode).toShort()
        entry.deliveryStatus = (if (isMyMessage) 100 else 200).toShort()
        entry.ocid = callId
        entry.groupId = groupIdRef.element
        entry.editCount = 0
        entry.recvTime = date.time
        entry.chatType = chatType
        entry.callerId = callId
        entry.qcid = qcid
        entry.quoteData = quoteData
        entry.editCount = editCount
        entry.burnTimerMillis = 0L
        entry.futureSendTime = 0L
        entry.sendOriginalTimestampFlag = 0
        entry.isGroup = !TextUtils.isEmpty(groupIdRef.element)
        entry.readyForView = 1

        // A non-null burnTime is stored twice: as broadCastSeq and as its decimal string in
        // broadcastId.
        if (burnTime != null) {
            entry.broadCastSeq = burnTime
            entry.broadcastId = burnTime.toString()
        }

        // Only a positive burnTimeInMs replaces the 0 default; null, zero or negative values leave
        // burnTimerMillis at 0.
        val burnTimeInMs = messageContent.burnTimeInMs
        if (burnTimeInMs != null &&
            burnTimeInMs.toLong() > 0L
        ) {
            entry.burnTimerMillis = burnTimeInMs.toLong()
        }

        // Schedule auto-burn timer (feature-flag gated)
        if (FeatureFlags.burnTimerEnabled) {
            // Timers are keyed by sender for single chats and by group id for groups. A burn
            // message is sent when no timer exists and this entry has a positive duration, or when
            // an existing timer's duration differs from this entry's, including a change to 0.
            val burnTarget = if (TextUtils.isEmpty(groupIdRef.element)) sender else groupIdRef.element
            val existingBurnTimer = BurnTimerRepo.get().getBurnTimerForTarget(burnTarget)
            if (existingBurnTimer == null && entry.burnTimerMillis > 0L) {
                MessageReceiveUtil.sendBurnMessage(
                    entry.burnTimerMillis,
                    sender,
                    groupIdRef.element,
                    chatType,
                    dateRef.element,
                    PreferenceDataManager.getUserName()
                )
            } else if (existingBurnTimer != null &&
                existingBurnTimer.burnTimeMillis != entry.burnTimerMillis
            ) {
                MessageReceiveUtil.sendBurnMessage(
                    entry.burnTimerMillis,
                    sender,
                    groupIdRef.element,
                    chatType,
                    dateRef.element,
                    PreferenceDataManager.getUserName()
                )
            }
        }

        // If this is an edit of an existing message, preserve the original timestamps
        if (editCount != 0) {
            val existingMessage = MessageRepo.get().getMessageByCallId(callId)
            if (existingMessage != null) {
                // Both recvTime and time come from getMessageDate, with dateRef.element passed as
                // its second argument.
                entry.recvTime = MessageRepo.get().getMessageDate(callId, dateRef.element)
                entry.time = MessageRepo.get().getMessageDate(callId, dateRef.element)
                Timber.Forest.info("Message:\n%s", entry.toString())
            }
        }

        // Carry forward any previously recorded edit count
        val recordedEditCount = MessageRepo.get().getEditCount(callId)
        if (recordedEditCount < 0) {
            entry.editCount = recordedEditCount
        }

        // -------------------------------------------------------------------------
        // Route to the appropriate handler
        // -------------------------------------------------------------------------
        if (TextUtils.isEmpty(entry.qcid)) {
            // Without a qcid, only types 5001 to 5004 and 5008 reach a handler; any other type,
            // such as 5005, is neither stored nor handled here.
            when (messageContent.type) {
                5003, 5004 -> {
                    // 5003 and 5004 are handled as files; isRaw is true only when the body's isRaw
                    // equals 1.
                    val isRaw = messageContent.isRaw == 1
                    Timber.Forest.debug("check mimType ${entry.mimeType}")
                    MessageReceiveUtil.handleFileMessage(entry, isMyMessage, messageContent, false, isRaw)
                }
                5001, 5002, 5008 -> {
                    Timber.Forest.debug("check mimType ${entry.content}")
                    MessageReceiveUtil.handleJsonFileMessage(entry, isMyMessage, false)
                }
            }
        } else {
            val quoteRef2 = Ref.ObjectRef<String?>()
            quoteRef2.element = quoteFromUser
            // Quoted messages are handed to Executor.ex, so run() can return before that work
            // finishes; the quote author travels in a fresh ObjectRef.
            Executor.ex(
                PurchaseBackgroundTask(
                    quoteRef2,
                    entry,
                    messageContent,
                    isMyMessage,
                    5
                )
            )
        }
    }
}
