package com.solnetro.base.data.websocketim.fileExchange

import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.json.JsonFileStatus
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.other.FileProgressHook
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref

/**
 * The database side of a websocket file receive, as WsFileExchangeInterface.receiveFile does it:
 * the outcome is stored in the message row and the final progress is published.
 */
internal object WsFileExchangeReceiveThread {

    fun runReceiveSuccessful(
        jsonFileMessage: JsonFileMessage,
        message: Ref.ObjectRef<Message?>,
        localTempDownloadPath: String,
        messageId: String
    ) {
        jsonFileMessage.fileStatus = JsonFileStatus.SUCCESSFUL
        message.element = MessageRepo.get().getMessageByCallId(messageId)
        val row = message.element!!
        row.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
        MessageRepo.get().updateMessage(row)
        row.filePath = localTempDownloadPath
        row.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
        when (row.messageType) {
            0 -> if (row.deliveryStatus.toShort() == 404.toShort()) {
                row.deliveryStatus = -1
            }
            1 -> row.deliveryStatus = 200
        }
        MessageRepo.get().updateMessage(row)
        FileProgressHook.publishProgress(messageId, 100)
        WsFileExchangeInterface.sendIntentMessageOfProgress(messageId, "100")
        FileProgressHook.removeFromSizeMap(messageId)
    }

    fun runReceiveFailed(
        jsonFileMessage: JsonFileMessage,
        message: Ref.ObjectRef<Message?>,
        reason: String,
        messageId: String
    ) {
        val row = message.element!!
        if (FileExchangeUtil.checkForIgnoreUploadDownloadFailure(row, reason)) {
            Timber.a("File download failed but ignored for messageId: $messageId, reason: $reason")
            return
        }
        jsonFileMessage.fileStatus = JsonFileStatus.DOWNLOAD_FAILED
        row.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
        row.deliveryStatus = 404
        MessageRepo.get().updateMessage(row)
        Timber.d("FileSend Download Failed for $reason")
    }
}
