/*
 * Wraps one download outcome in a Runnable so that DownloadFileListener's failure or success
 * handler can run later with the message reference, file name, destination path, file message and
 * callback captured up front. The constructor that is called fixes which handler runs.
 */
package com.solnetro.base.data.websocketim.fileExchange

import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.db.entities.message.Message
import filetransfer.TransferCallback
import kotlin.jvm.internal.Ref

class DownloadFileRunnable : Runnable {
    private val messageRef: Ref.ObjectRef<*>
    private val fileName: String
    private val fileMessage: JsonFileMessage
    private val destPath: String
    private val listener: TransferCallback
    /**
     * A value of 0 runs the failure handler and any other value runs the success handler; the
     * constructors only ever set 0 or 1.
     */
    private val mode: Int


    /**
     * Passing destPath before fileMessage selects this overload and mode 0; swapping those two
     * arguments selects the success constructor.
     */
    constructor(
        messageRef: Ref.ObjectRef<*>,
        fileName: String,
        destPath: String,
        fileMessage: JsonFileMessage,
        listener: TransferCallback
    ) {
        mode = 0
        this.messageRef = messageRef
        this.fileName = fileName
        this.destPath = destPath
        this.fileMessage = fileMessage
        this.listener = listener
    }

    constructor(
        messageRef: Ref.ObjectRef<*>,
        fileName: String,
        fileMessage: JsonFileMessage,
        destPath: String,
        listener: TransferCallback
    ) {
        mode = 1
        this.messageRef = messageRef
        this.fileName = fileName
        this.fileMessage = fileMessage
        this.destPath = destPath
        this.listener = listener
    }


    /**
     * The cast is unchecked because of type erasure, so an element of another type is not caught
     * here. The handler receives the same mutable box, so anything it assigns to element is
     * visible to every holder of the ref.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (mode) {
            0 -> {
                DownloadFileListener.invokeDownloadFailed(
                    messageRef as Ref.ObjectRef<Message?>,
                    fileName,
                    fileMessage,
                    destPath,
                    listener,
                )
            }
            else -> {
                DownloadFileListener.invokeDownloadSuccessful(
                    messageRef as Ref.ObjectRef<Message?>,
                    fileName,
                    fileMessage,
                    destPath,
                    listener
                )
            }
        }
    }

}
