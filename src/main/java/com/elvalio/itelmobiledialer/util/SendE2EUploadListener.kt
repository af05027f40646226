/*
 * Handles upload callbacks for a file sent to one recipient. On success it clears the id from the
 * progress queue, schedules a BackgroundTask with the server path, recipient and sendFlag, and
 * then removes the id from FileProgressHook's size map. Failure clears the same two entries around
 * scheduling a FileTransferRunnable.
 */
package com.elvalio.itelmobiledialer.util

import app.dialer.tasks.BackgroundTask
import com.solnetro.base.apputil.dialer.DialerServiceValues
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.websocketim.fileExchange.E2EFileUploadListener
import com.solnetro.base.data.websocketim.fileExchange.FileTransferRunnable
import com.solnetro.base.other.FileProgressHook
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref
import com.solnetro.base.data.db.entities.message.Message

class SendE2EUploadListener(private val fileMessage: JsonFileMessage,
                                 private val messageRef: Ref.ObjectRef<*>,
                                 private val recipient: String,
                                 private val sendFlag: Boolean): E2EFileUploadListener {
    override fun onUploadSuccessful(serverFilePath: String, messageId: String) {
        // File uploaded successfully
        DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId)
        Timber.A("FileSend")
        Timber.d("Stat : Success "+serverFilePath)

        // The cast to Ref.ObjectRef<Message?> is unchecked, so the element may be null but must
        // otherwise be a Message when the task reads it.
        Executor.ex(BackgroundTask(@Suppress("UNCHECKED_CAST") (messageRef as Ref.ObjectRef<Message?>), messageId, fileMessage, serverFilePath, recipient, sendFlag))
        FileProgressHook.removeFromSizeMap(messageId)
    }

    override fun onUploadProgress(progress: String, messageId: String) {
        FileProgressHook.publishProgress(messageId, progress)
        Timber.a("sendFileE2E CallerID $messageId: Percentage: $progress")
    }

    override fun onUploadFailed(message: String?, messageId: String) {
        // File upload failed
        DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId)
        // messageRef is passed here without a cast, and a null failure message becomes an empty
        // string.
        Executor.ex(FileTransferRunnable(fileMessage, messageRef, message.orEmpty(), recipient))
        FileProgressHook.removeFromSizeMap(messageId)
    }
}
