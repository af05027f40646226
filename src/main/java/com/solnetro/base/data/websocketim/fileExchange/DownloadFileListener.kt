/*
 * Handles the end of an encrypted file download started by downLoadFile and turns each event into
 * message updates and a TransferCallback report. Progress events only pass the percentage on to
 * FileProgressHook and the progress broadcast. Success and failure first clear the message's size
 * entry in FileProgressHook, then hand the database work to Executor.ex. The shared Ref.ObjectRef
 * holds the message: the success path reloads it by id before editing it, while the failure path
 * uses whatever the ref already holds. Both end paths store the message's JSON content with the
 * new file status through MessageRepo, then call onDownloadComplete.
 */
package com.solnetro.base.data.websocketim.fileExchange

import android.text.TextUtils
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.json.JsonFileStatus
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.other.FileProgressHook
import com.elvalio.logger.Timber
import filetransfer.TransferCallback
import kotlin.jvm.internal.Ref

/**
 * Holds three things: the message ref shared with downLoadFileInBackground, the parsed file JSON,
 * which is changed in place and serialized again when the download ends, and the callback that
 * gets the final result.
 */
internal class DownloadFileListener(
    private val message: Ref.ObjectRef<Message?>,
    private val jsonFileMessage: JsonFileMessage,
    private val fileDownloadListener: TransferCallback
) :
    E2EFileDownloadListener {
    override fun onDownloadFailed(reason: String, messageId: String) {
        FileProgressHook.removeFromSizeMap(messageId)
        // The status write and the callback run through Executor.ex, not on the thread that
        // delivered the failure.
        Executor.ex {
            invokeDownloadFailed(
                message,
                reason,
                jsonFileMessage,
                messageId,
                fileDownloadListener
            )
        }
    }

    override fun onDownloadProgress(currentProgress: Int, messageId: String) {
        // Each value goes to FileProgressHook and, as a string, to the progress broadcast; nothing
        // is written to the database here.
        FileProgressHook.publishProgress(messageId, currentProgress)
        Timber.h("Download CallerID: Percentage: $currentProgress")
        E2EFileExchangeInterface.sendIntentMessageOfProgress(messageId, currentProgress)
    }

    override fun onDownloadSuccessful(localTempDownloadPath: String, messageId: String) {
        FileProgressHook.removeFromSizeMap(messageId)
        Executor.ex {
            invokeDownloadSuccessful(
                message,
                messageId,
                jsonFileMessage,
                localTempDownloadPath,
                fileDownloadListener
            )
        }
    }

    companion object {
        internal fun invokeDownloadSuccessful(
            message: Ref.ObjectRef<Message?>,
            messageId: String,
            jsonFileMessage: JsonFileMessage,
            localTempDownloadPath: String,
            fileDownloadListener: TransferCallback
        ) {
            // Reloads the message by id, so the update starts from the stored row and not from the
            // copy read before the transfer. The ref is replaced too, so the later updateMessage
            // call uses this same object.
            message.element = MessageRepo.get().getMessageByCallId(messageId)
            // If the lookup returns null, the !! throws before anything is written or reported.
            message.element!!.let { messageObj ->
                jsonFileMessage.fileStatus = JsonFileStatus.SUCCESSFUL

                messageObj.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
                Timber.a(
                    "On Receive File\nnativeSrcFile %s \n",
                    localTempDownloadPath
                )
                jsonFileMessage.fileStatus = JsonFileStatus.SUCCESSFUL

                // The message now points at the temporary download path, and its content is
                // serialized again with SUCCESSFUL status.
                messageObj.filePath = localTempDownloadPath
                messageObj.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
                // For messageType 0 only a 404 is reset to -1, and type 1 is always set to 200;
                // other types keep their status. Example: type 0 with status 404 becomes -1, and
                // type 0 with status 200 stays 200.
                when (messageObj.messageType) {
                    // 404 is the status left by a failed download
                    0 -> if (messageObj.deliveryStatus.toShort() == 404.toShort()) {
                        messageObj.deliveryStatus = -1
                    }

                    1 -> messageObj.deliveryStatus = 200
                }

                MessageRepo.get().updateMessage(message.element!!)

                // Reports success. The third argument is true when the message has a non-empty
                // groupId.
                fileDownloadListener.onDownloadComplete(
                    messageId, true,
                    !TextUtils.isEmpty(messageObj.groupId)
                )

                // Progress is set to 100 after the database write, whatever percentage was
                // reported last.
                FileProgressHook.publishProgress(messageId, 100)
                E2EFileExchangeInterface.sendIntentMessageOfProgress(messageId, 100.toString())
            }

        }

        /**
         * Unless FileExchangeUtil marks this reason as one to ignore for the message, sets the
         * file status to DOWNLOAD_FAILED and deliveryStatus to 404, stores the message and reports
         * false to the callback. Unlike the success path it does not reload the message; it uses
         * the ref as set before the transfer.
         */
        internal fun invokeDownloadFailed(
            message: Ref.ObjectRef<Message?>,
            reason: String,
            jsonFileMessage: JsonFileMessage,
            messageId: String, fileDownloadListener: TransferCallback
        ) {
            message.element!!.let {
                if (FileExchangeUtil.checkForIgnoreUploadDownloadFailure(
                        it,
                        reason
                    )
                ) {
                    // An ignored failure returns with no database write and no callback.
                    Timber.a("File download failed but ignored for messageId: $messageId, reason: $reason")
                    return
                }
            }
            jsonFileMessage.fileStatus = JsonFileStatus.DOWNLOAD_FAILED

            message.element?.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
            message.element?.deliveryStatus = 404

            MessageRepo.get().updateMessage(message.element!!)

            fileDownloadListener.onDownloadComplete(
                messageId, false,
                !TextUtils.isEmpty(message.element?.groupId)
            )
        }
    }
}
