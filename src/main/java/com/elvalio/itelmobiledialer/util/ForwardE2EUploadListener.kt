/*
 * Handles upload callbacks for a forwarded file. Success and failure both first remove the message
 * id from the shared upload/download progress queue. Each then schedules a task through
 * Executor.ex with the file message and the message reference. Progress is only republished to
 * FileProgressHook and logged.
 */
package com.elvalio.itelmobiledialer.util

import com.solnetro.base.apputil.dialer.DialerServiceValues
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.websocketim.fileExchange.E2EFileUploadListener
import com.solnetro.base.other.FileProgressHook
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref
import com.solnetro.base.data.db.entities.message.Message

class ForwardE2EUploadListener(private val fileMessage: JsonFileMessage,
                               private val messageRef: Ref.ObjectRef<*>,
                               private val sendFlag: Boolean): E2EFileUploadListener {
    override fun onUploadSuccessful(serverFilePath: String, messageId: String) {
        // File uploaded successfully
        DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId)
        Timber.d("forwardFile Stat : Success "+serverFilePath)

        // The cast is unchecked, so a wrong element type only shows up where the task reads
        // messageRef. The last argument is 0, where ForwardWSUploadListener passes 1.
        Executor.ex(FileUploadSuccessTask(@Suppress("UNCHECKED_CAST") (messageRef as Ref.ObjectRef<Message>), messageId, fileMessage, serverFilePath, sendFlag, 0))
    }

    override fun onUploadProgress(progress: String, messageId: String) {
        FileProgressHook.publishProgress(messageId, progress)
        Timber.a("forwardFileE2E CallerID $messageId: Percentage: $progress")
    }

    override fun onUploadFailed(message: String?, messageId: String) {
        // File upload failed
        DialerServiceValues.fileUploadDownloadProgressQueue.remove(messageId)
        // A null failure message is passed on unchanged.
        Executor.ex(ForwardFileFailureTask(message, fileMessage, @Suppress("UNCHECKED_CAST") (messageRef as Ref.ObjectRef<Message>), 0))
    }
}
