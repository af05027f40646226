/*
 * Packages one step of a file transfer as a Runnable, chosen by an integer mode. Modes 0 and 1 go
 * to ReceiveFileListener's failure and success handlers, and modes 2 and 3 go to
 * WsFileExchangeReceiveThread's. Any other mode marks the upload as failed in place: the file
 * message is updated, the stored Message is rewritten and saved, and the source file is deleted.
 */
package com.solnetro.base.data.websocketim.fileExchange

import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.json.JsonFileStatus
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.elvalio.logger.Timber
import java.io.File
import kotlin.jvm.internal.Ref

class FileTransferRunnable : Runnable {
    private val fileMessage: JsonFileMessage
    private val messageRef: Ref.ObjectRef<*>
    private val nativeSrcFile: String
    private val failureLabel: String
    /**
     * The mode selects the branch in run: 0 to 3 pick a handler, and every other value, including
     * the 4 set by the four-argument constructor, takes the upload-failure path.
     */
    private val mode: Int


    /**
     * This constructor takes messageRef first and an explicit mode. The last constructor takes the
     * same arguments with fileMessage first.
     */
    constructor(
        messageRef: Ref.ObjectRef<*>,
        failureLabel: String,
        nativeSrcFile: String,
        fileMessage: JsonFileMessage,
        mode: Int
    ) : super() {
        this.mode = mode
        this.messageRef = messageRef
        this.failureLabel = failureLabel
        this.nativeSrcFile = nativeSrcFile
        this.fileMessage = fileMessage
    }

    /**
     * Omitting mode gives 4, which always takes the upload-failure branch.
     */
    constructor(
        fileMessage: JsonFileMessage,
        messageRef: Ref.ObjectRef<*>,
        failureLabel: String,
        nativeSrcFile: String,
    ) {
        mode = 4
        this.fileMessage = fileMessage
        this.messageRef = messageRef
        this.failureLabel = failureLabel
        this.nativeSrcFile = nativeSrcFile

    }

    constructor(
        fileMessage: JsonFileMessage,
        messageRef: Ref.ObjectRef<*>,
        failureLabel: String,
        nativeSrcFile: String,
        mode: Int
    ) {
        this.mode = mode
        this.fileMessage = fileMessage
        this.messageRef = messageRef
        this.failureLabel = failureLabel
        this.nativeSrcFile = nativeSrcFile

    }


    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (mode) {
            0 -> {
                ReceiveFileListener.invokeReceiveFailed(
                    fileMessage, messageRef as Ref.ObjectRef<Message?>, failureLabel, nativeSrcFile
                )
            }
            1 -> {
                ReceiveFileListener.invokeReceiveSuccessful(
                    fileMessage, messageRef as Ref.ObjectRef<Message?>, failureLabel, nativeSrcFile
                )
            }
            2 -> {
                WsFileExchangeReceiveThread.runReceiveFailed(
                    fileMessage, messageRef as Ref.ObjectRef<Message?>, failureLabel, nativeSrcFile
                )
            }
            3 -> {
                WsFileExchangeReceiveThread.runReceiveSuccessful(
                    fileMessage, messageRef as Ref.ObjectRef<Message?>, failureLabel, nativeSrcFile
                )
            }
            else -> {
                // This branch expects messageRef.element to be a non-null Message; if the element
                // is null, the cast throws before anything is saved.
                Timber.tag("FileSend")
                Timber.d("Stat : Failed $failureLabel")
                // The status is set before the content is rebuilt, so the serialized content
                // carries UPLOAD_FAILED.
                fileMessage.fileStatus = JsonFileStatus.UPLOAD_FAILED
                (messageRef.element as Message).content = JsonMessageBuilder.getE2EFileMessage(fileMessage)
                (messageRef.element as Message).deliveryStatus = 404
                // The Message is saved with the rebuilt content and deliveryStatus 404 before the
                // source file is deleted.
                MessageRepo.get().updateMessage(messageRef.element as Message)
                File(nativeSrcFile).delete()
            }
        }

    }


}
