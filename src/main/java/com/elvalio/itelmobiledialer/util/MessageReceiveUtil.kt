package com.elvalio.itelmobiledialer.util

import android.text.TextUtils
import app.calllog.MessageEntry
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.logger.Timber
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.burn.BurnTimer
import com.solnetro.base.data.db.repo.BurnTimerRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.db.repo.MessageStatusRepo
import com.solnetro.base.data.mime.MimeTypeUtil
import com.solnetro.base.data.api.UploadDownloadApi
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import java.io.File
import com.solnetro.base.data.preference.PreferenceDataManager
import kotlin.jvm.internal.Ref

/**
 * The receiving side of IM: takes each message the socket, a history fetch or a push hands in,
 * stores it for the chat screens, acknowledges it, and keeps delivery states and burn timers.
 */
object MessageReceiveUtil {

    /** Edit count of a message that its sender deleted for himself only. */
    private const val DELETED_FOR_SENDER = -2

    /**
     * Handles one incoming message on the executor. chatType is 1 for an end-to-end chat;
     * groupId is 0 or less for a one-to-one chat; broadcastSeq is the broadcast's sequence, if any.
     */
    @JvmStatic
    fun receiveMessage(
        sender: String,
        body: WSMessageBody,
        callId: String?,
        sessionId: String?,
        deviceId: Int,
        toUser: String?,
        chatType: Int,
        editCount: Int,
        groupId: Long,
        multicast: Int?,
        time: Long,
        broadcastSeq: Long?,
        socket: WebSocketManager?
    ) {
        Timber.d("receiveMessage %s from %s device %s session %s multicast %s", callId, sender, deviceId, sessionId, multicast)
        val groupRef = Ref.ObjectRef<String>()
        groupRef.element = if (groupId > 0) groupId.toString() else ""
        val dateRef = Ref.LongRef()
        dateRef.element = time
        val outgoing = sender == PreferenceDataManager.getUserName()
        Executor.ex(
            IncomingMessageTask(
                groupRef, chatType, callId, sender, body, groupId, dateRef, toUser,
                editCount, broadcastSeq, outgoing, socket
            )
        )
    }

    /**
     * Stores a message of a history fetch like a live one, then applies the delivery state the
     * history reports for it (a status of 3210 or a read time marks it seen, a delivery time
     * delivered). A message sent for later keeps its scheduled time as its date.
     */
    @JvmStatic
    fun processIncomingMessage(
        sender: String,
        body: WSMessageBody,
        callId: String?,
        sessionId: String?,
        receiver: String?,
        editCount: Int,
        groupId: Long,
        time: Long,
        status: Int,
        readTime: Long,
        deliveryTime: Long,
        multicast: Int?,
        sendInFutureTime: Long,
        socket: WebSocketManager?
    ) {
        val messageTime = if (sendInFutureTime > 0) sendInFutureTime else time
        receiveMessage(
            sender, body, callId, sessionId, 0, receiver, 0, editCount, groupId, multicast ?: 0,
            messageTime, null, socket
        )
        if (callId == null || sender != PreferenceDataManager.getUserName()) return
        val group = if (groupId > 0) groupId.toString() else ""
        Executor.ex {
            if (status == 3210 || readTime > 0) {
                updateDeliveryStatus(3210, group, callId)
            } else if (status == 200 || deliveryTime > 0) {
                updateDeliveryStatus(200, group, callId)
            }
        }
    }

    /**
     * Sets a sent message's delivery status: 200 delivered, 3210 seen. In a group the status is
     * set once every member has reached it.
     */
    @JvmStatic
    fun updateDeliveryStatus(status: Int, groupId: String?, messageId: String?) {
        if (messageId == null) return
        if (!TextUtils.isEmpty(groupId)) {
            val statusRepo = MessageStatusRepo.get()
            val members = statusRepo.getAllCount(messageId)
            val reached = if (status == 3210) {
                statusRepo.getMessageSeenCountByCallerId(messageId)
            } else {
                statusRepo.getMessageDeliverCountByCallerId(messageId)
            }
            if (members > 0 && reached < members) return
        }
        MessageRepo.get().updateMessageDeliveryStatus(messageId, status)
    }

    /** Whether an edit count says that the sender deleted the message for himself only. */
    @JvmStatic
    fun isDeletionCode(editCount: Int): Boolean = editCount == DELETED_FOR_SENDER

    /**
     * Stores entry with content as its text, for the chat screens to show. A message that is
     * stored already (entry names it by its ocid) keeps its row, and only its text is replaced.
     */
    @JvmStatic
    fun queueMessageForDisplay(entry: MessageEntry, content: String, fromHistory: Boolean) {
        entry.content = content
        val callId = entry.callerId ?: entry.ocid
        if (callId != null && MessageRepo.get().isMessageAlreadyInDb(callId)) {
            MessageRepo.get().updateMessageContent(callId, content)
        } else {
            entry.callerId = callId
            if (entry.mimeType == null) {
                entry.mimeType = MimeTypeUtil.getMimeType(content).name
            }
            MessageRepo.get().createMessageLog(entry)
        }
        if (!fromHistory) acknowledge(entry)
    }

    /**
     * Stores a file message. The frame of a file carries no text, only its file fields: a file from
     * the other side is stored as its file message, and fetched into the received media.
     */
    @JvmStatic
    fun handleFileMessage(
        entry: MessageEntry,
        isMyMessage: Boolean,
        body: WSMessageBody,
        fromHistory: Boolean,
        isRaw: Boolean
    ) {
        Timber.d("handleFileMessage %s mine %s raw %s", entry.ocid, isMyMessage, isRaw)
        if (!isMyMessage && TextUtils.isEmpty(entry.content) && !TextUtils.isEmpty(body.serverFilePath)) {
            val local = File(ProfilePicUploadDownloadHelper.getReceivedMediaDirectory(), File(body.serverFilePath).name)
            val file = JsonFileMessage()
            file.originalFileName = body.originalFileName
            file.serverFilePath = body.serverFilePath
            file.localFilePath = local.path
            file.length = body.fileSize ?: 0L
            file.caption = body.caption ?: ""
            file.fileStatus = body.fileStatus ?: 0
            file.raw = if (isRaw) 1 else 0
            entry.content = JsonMessageBuilder.getE2EFileMessage(file)
            entry.filePath = local.path
            entry.mimeType = MimeTypeUtil.getMimeTypeFromFilePath(body.originalFileName ?: local.name).name
            val service = DialerService.instance
            if (service != null) {
                UploadDownloadApi.downloadFile(body.serverFilePath, local, entry.callerId, TextUtils.isEmpty(entry.groupId),
                    service, service, false, 1)
            }
        }
        if (entry.mimeType == null) {
            entry.mimeType = MimeTypeUtil.getMimeType(body.text ?: entry.content ?: "").name
        }
        MessageRepo.get().createMessageLog(entry)
        if (!fromHistory && !isMyMessage) acknowledge(entry)
    }

    /** Stores a text, link or location message, its kind taken from its content. */
    @JvmStatic
    fun handleJsonFileMessage(entry: MessageEntry, isMyMessage: Boolean, fromHistory: Boolean) {
        if (entry.mimeType == null) {
            entry.mimeType = MimeTypeUtil.getMimeType(entry.content ?: "").name
        }
        MessageRepo.get().createMessageLog(entry)
        if (!fromHistory && !isMyMessage) acknowledge(entry)
    }

    /**
     * Takes over the burn timer that a message carries for its chat (the group, or the sender of
     * a one-to-one chat): a positive time is stored for it, 0 removes the chat's timer.
     */
    @JvmStatic
    fun sendBurnMessage(
        burnTimeMillis: Long,
        sender: String,
        groupId: String?,
        chatType: Int,
        date: Long,
        userName: String?
    ) {
        val target = if (TextUtils.isEmpty(groupId)) sender else groupId!!
        Timber.d("burn timer of %s set to %s at %s by %s (chatType %s, user %s)", target, burnTimeMillis, date, sender, chatType, userName)
        val repo = BurnTimerRepo.get()
        if (burnTimeMillis > 0) {
            val timer = BurnTimer()
            timer.target = target
            timer.burnTimeMillis = burnTimeMillis
            repo.insert(timer)
        } else {
            repo.deleteBurnTimerForTargetIfExists(target)
        }
    }

    private fun acknowledge(entry: MessageEntry) {
        val callId = entry.ocid ?: return
        DialerService.webSocketManager?.sendMessageDeliveredStatus(
            callId, entry.chatType == 1, entry.editCount,
            if (TextUtils.isEmpty(entry.groupId)) -1L else entry.groupId.toLong()
        )
    }
}
