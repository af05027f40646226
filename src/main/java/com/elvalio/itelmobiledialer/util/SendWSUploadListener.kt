/*
 * Handles upload callbacks for a file sent to one recipient. Success removes the id from the
 * progress queue, schedules SendFileWSSuccessTask with the server path and recipient, and then
 * removes the id from FileProgressHook's size map. Failure removes the id from the progress queue
 * and schedules a BackgroundJob.
 */
package com.elvalio.itelmobiledialer.util

import app.dialer.tasks.BackgroundJob
import com.solnetro.base.apputil.dialer.DialerServiceValues
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.websocketim.fileExchange.E2EFileUploadListener
import com.solnetro.base.other.FileProgressHook
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref
import com.solnetro.base.data.db.entities.message.Message

/**
 * retryFlag and resendFlag are used only on success, where they are passed unchanged to
 * SendFileWSSuccessTask. On failure, messageId goes to BackgroundJob instead.
 */
class SendWSUploadListener(private val fileMessage: JsonFileMessage,
                             private val messageRef: Ref.ObjectRef<*>,
                             private val recipient: String,
                             private val retryFlag: Boolean,
                             private val resendFlag: Boolean): E2EFileUploadListener {
    override fun onUploadSuccessful(serverFilePath: String, messageId: String) {
        DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId)
        Timber.a("FileSend Stat : Success $serverFilePath")
        // The suppression covers the unchecked cast to Ref.ObjectRef<Message>, so a wrong element
        // type only shows up where the task reads it.
        @Suppress("UNCHECKED_CAST")
        Executor.ex(SendFileWSSuccessTask(messageRef as Ref.ObjectRef<Message>,messageId,fileMessage,serverFilePath,retryFlag,recipient,resendFlag))
        FileProgressHook.removeFromSizeMap(messageId)
    }

    /**
     * Progress is only republished to FileProgressHook and logged; nothing is stored here.
     */
    override fun onUploadProgress(progress: String, messageId: String) {
        FileProgressHook.publishProgress(messageId, progress)
        Timber.a("sendFileWS CallerID $messageId: Percentage: $progress")
    }

    override fun onUploadFailed(message: String?, messageId: String) {
        // File upload failed
        DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId)

        // A null failure message becomes an empty string, and messageRef is passed without a cast.
        Executor.ex(BackgroundJob(message.orEmpty(),fileMessage,messageRef,recipient,messageId))
    }
}
