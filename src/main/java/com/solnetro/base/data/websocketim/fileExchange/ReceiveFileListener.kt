/*
 * Handles the end of a download started by receiveFile and updates only the stored message and the
 * progress state; no result callback exists here. On success or failure it first clears the
 * FileProgressHook size entry and removes the id from the progress queue on the calling thread. It
 * then runs the database update through Executor.ex. Success reloads the message into the shared
 * ref before scheduling the update, stores SUCCESSFUL status and the downloaded path, and
 * publishes 100 percent. Failure marks the file DOWNLOAD_FAILED with deliveryStatus 404, unless
 * FileExchangeUtil says to ignore the reason.
 */
package com.solnetro.base.data.websocketim.fileExchange

import com.solnetro.base.apputil.dialer.DialerServiceValues
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.json.JsonFileStatus
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.other.FileProgressHook
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref

/**
 * The ref and the JSON object come from receiveFileInBackground; the JSON is changed in place and
 * serialized again into the message.
 */
internal class ReceiveFileListener(
    private val message: Ref.ObjectRef<Message?>,
    private val jsonFileMessage: JsonFileMessage
) :
    E2EFileDownloadListener {
    override fun onDownloadFailed(reason: String, messageId: String) {
        FileProgressHook.removeFromSizeMap(messageId)
        DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId)
        Executor.ex {
            invokeReceiveFailed(
                jsonFileMessage,
                message,
                reason,
                messageId
            )
        }
    }

    override fun onDownloadProgress(currentProgress: Int, messageId: String) {
        FileProgressHook.publishProgress(messageId, currentProgress)
        Timber.h("Download CallerID: Percentage: $currentProgress")
        E2EFileExchangeInterface.sendIntentMessageOfProgress(messageId, currentProgress)
    }

    override fun onDownloadSuccessful(localTempDownloadPath: String, messageId: String) {
        // The reload runs on the callback thread, before the executor task, so the task edits the
        // row as stored at completion.
        message.element = MessageRepo.get().getMessageByCallId(messageId)
        FileProgressHook.removeFromSizeMap(messageId)
        // The id leaves the queue before the executor task runs, so it is removed even if the
        // later update throws.
        DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId)
        Executor.ex {
            invokeReceiveSuccessful(
                jsonFileMessage,
                message,
                localTempDownloadPath,
                messageId
            )
        }
    }

    companion object {
        /**
         * Stores the message twice: first with only the SUCCESSFUL content, then again with the
         * file path and delivery status.
         */
        internal fun invokeReceiveSuccessful(
            jsonFileMessage: JsonFileMessage,
            message: Ref.ObjectRef<Message?>,
            localTempDownloadPath: String,
            messageId: String
        ) {
            jsonFileMessage.fileStatus = JsonFileStatus.SUCCESSFUL

            message.element?.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
            MessageRepo.get().updateMessage(message.element!!)

            Timber.a(
                "On Receive File\nnativeSrcFile %s \n",
                localTempDownloadPath
            )
            jsonFileMessage.fileStatus = JsonFileStatus.SUCCESSFUL

            message.element?.filePath = localTempDownloadPath
            message.element?.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)

            // This follows the same rule as DownloadFileListener. For type 0 only a 404 becomes
            // -1, and type 1 becomes 200; other types keep their status.
            when (message.element?.messageType) {
                // 404 is the status left by a failed download
                0 -> if (message.element?.deliveryStatus!!.toShort() == 404.toShort()) {
                    message.element?.deliveryStatus = -1
                }

                1 -> {
                    message.element?.deliveryStatus = 200
                }
            }
            MessageRepo.get().updateMessage(message.element!!)

            // 100 is published after the final write, whatever percentage was reported last.
            FileProgressHook.publishProgress(messageId, 100)
            E2EFileExchangeInterface.sendIntentMessageOfProgress(messageId, 100.toString())
        }

        /**
         * Follows DownloadFileListener's failure path but calls no callback. It does not reload
         * the message, so it uses the one the ref held before the transfer.
         */
        internal fun invokeReceiveFailed(
            jsonFileMessage: JsonFileMessage,
            message: Ref.ObjectRef<Message?>,
            reason: String,
            messageId: String
        ) {
            message.element!!.let {
                if (FileExchangeUtil.checkForIgnoreUploadDownloadFailure(
                        it,
                        reason
                    )
                ) {
                    Timber.a("File download failed but ignored for messageId: $messageId, reason: $reason")
                    // An ignored reason leaves the stored message as it was.
                    return
                }
            }
            jsonFileMessage.fileStatus = JsonFileStatus.DOWNLOAD_FAILED
            message.element?.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
            message.element?.deliveryStatus = 404

            MessageRepo.get().updateMessage(message.element!!)
        }
    }
}
