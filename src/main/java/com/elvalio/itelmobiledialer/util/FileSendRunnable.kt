/*
 * Runs one file-message job chosen by mode: 0 uploads a file over the websocket path, 1 encrypts
 * it with a new key and IV and uploads over the E2E path, 2 forwards an already uploaded file by
 * name, and any other value opens a chat window. Modes 0 to 2 follow the same sequence. Each loads
 * the Message by call id and parses its content as a JsonFileMessage. It then stores a new
 * fileStatus back through MessageRepo, queues the id for progress tracking, and starts an
 * UploadDownloadApi call with a listener. The listener gets the parsed object and an ObjectRef
 * holding the Message. What subject and data hold depends on mode, and the casts in each branch
 * assume it.
 */
package com.elvalio.itelmobiledialer.util

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import app.signal.ChatLauncher
import com.solnetro.base.apputil.dialer.DialerServiceValues
import com.solnetro.base.data.api.UploadDownloadApi
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.json.JsonFileStatus
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.api.json.JsonMessageParser
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.data.websocketim.fileExchange.E2EFileExchangeInterface
import com.solnetro.base.data.websocketim.fileExchange.WsFileExchangeInterface
import com.solnetro.base.other.FileProgressHook
import com.elvalio.logger.Timber
import app.crypto.KeyIv
import java.io.File
import java.io.Serializable
import java.security.SecureRandom
import kotlin.jvm.internal.Ref.ObjectRef

class FileSendRunnable: Runnable {
    /**
     * Only 0, 1 and 2 have their own branches. Any other value, negatives included, takes the
     * chat-window branch.
     */
    @JvmField val mode: Int
    @JvmField val subject: Any?
    @JvmField val data: Serializable?
    @JvmField val flag: Boolean
    /**
     * In modes 0 and 1 this is passed to the upload call. In modes 1 and 2 a true value also
     * writes raw = 1 into the content, and mode 2's forward call always gets false instead.
     */
    @JvmField val raw: Boolean
    
    constructor(subject: Any?, data: Serializable?, flag: Boolean, raw: Boolean, mode: Int) {
        this.mode = mode
        this.subject = subject
        this.data = data
        this.flag = flag
        this.raw = raw
    }
    
    /**
     * The parameter order differs from the other constructor: mode is second and data third. Both
     * subject and data must be Strings here.
     */
    constructor(subject: String?, mode: Int, data: String?, flag: Boolean, raw: Boolean) {
        this.mode = mode
        this.subject = subject
        this.flag = flag
        this.data = data
        this.raw = raw
    }
    
    
    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0 expects subject to be the source file path and data the message call id.
                var originalFilePath = subject as String
                var messageId = data as String
                try {
                    Timber.Forest.a("FileSend Sending File " + originalFilePath + "--" + flag)
                    // The listener gets this ref rather than the Message itself. It holds the same
                    // instance whose content is rewritten below.
                    val messageRef = ObjectRef<Message?>()
                    var message: Message? = null
                    message = MessageRepo.get().getMessageByCallId(messageId)
                    messageRef.element = message
                    // A missing message throws at the `!!` and goes to the catch, so the null
                    // check below never sees null.
                    Timber.Forest.a("FileSend Sending File " + message!!.groupId + "--" + message.content)
                    if (message != null) {
                        val messageObj1 = JsonMessageParser.parse(message.content)
                        val messageObj = messageObj1 as JsonFileMessage
                        // The file is copied first. The size, the upload and the listener all use
                        // the copy's path, not the original.
                        val filePath = WsFileExchangeInterface.copyFileToNativeDir(originalFilePath)
                        messageObj.fileStatus = JsonFileStatus.UPLOADING
                        // Quote fields are filled only when both are empty in the parsed content.
                        // qcid_data then takes the mime type name for non-text messages and the
                        // text itself for text ones.
                        if (TextUtils.isEmpty(messageObj.qcid) && TextUtils.isEmpty(messageObj.quoteFromUser)) {
                            messageObj.qcid = message.qcid
                            messageObj.quoteFromUser = message.quoteFromUser
                            var qcid_data: String?
                            if (message.mimeType !== MimeType.Text) qcid_data =
                                message.mimeType.toString()
                            else qcid_data = message.content
                            messageObj.qcid_data = qcid_data
                        }
                        // UPLOADING is saved before the upload starts, so the row keeps that
                        // status if the API call throws.
                        message.content = JsonMessageBuilder.getE2EFileMessage(messageObj)
                        MessageRepo.get().updateMessage(message)
                        DialerServiceValues.fileUploadDownloadProgressQueue.add(messageId)
                        // The size comes from the copied file. For example, a 2,048-byte copy
                        // records 2048 under this message id.
                        FileProgressHook.addToSizeMap(messageId, File(filePath).length())
                        UploadDownloadApi.wsFileUploadApi(
                            message.number,
                            message.groupId,
                            messageId,
                            filePath,
                            raw,
                            SendWSUploadListener(messageObj, messageRef, filePath, raw, flag)
                        )
                    }
                }
                catch (e: Exception) {
                    // Failures are reported here and not rethrown. They include a non-file
                    // content, which fails the JsonFileMessage cast.
                    Timber.Forest.f(e, "FileSend Failed due to " + originalFilePath + "\n" + e)
                    e.printStackTrace()
                }
            }
            1 -> {
                var originalFilePath = subject as String
                var messageId = data as String
                var message: Message? = null
                try {
                    Timber.Forest.A("FileSend")
                    Timber.Forest.a("Sending File " + originalFilePath + "--" + flag)
                    val messageRef = ObjectRef<Message?>()
                    message = MessageRepo.get().getMessageByCallId(messageId)
                    messageRef.element = message
                    // Unlike mode 0, a missing message ends the job quietly, before anything is
                    // copied.
                    if (message == null) return
                    val messageObj1 = JsonMessageParser.parse(message.content)
                    val messageObj = messageObj1 as JsonFileMessage
                    // The group id is the destination when present. The number is used only for
                    // messages with no groupId.
                    val destNumber = message.groupId ?: message.number
                    val filePath =
                        E2EFileExchangeInterface.copyFileToNativeDir(originalFilePath, destNumber)
                    // The content is saved twice, first as ENCRYPTING and then, after key
                    // generation, as UPLOADING, so the row passes through both states.
                    messageObj.fileStatus = JsonFileStatus.ENCRYPTING
                    message.content = JsonMessageBuilder.getE2EFileMessage(messageObj)
                    MessageRepo.get().updateMessage(message)
                    // Fresh random key and IV for encrypting the file
                    val raw_key = ByteArray(32)
                    SecureRandom.getInstance("SHA1PRNG").nextBytes(raw_key)
                    val raw_iv = ByteArray(16)
                    SecureRandom.getInstance("SHA1PRNG").nextBytes(raw_iv)
                    // The same 32 key bytes and 16 IV bytes go to KeyIv for the upload and,
                    // Base64-encoded without line breaks, into the stored message content.
                    val keyIv = KeyIv(raw_key, raw_iv)
                    messageObj.encryptionKey = Base64.encodeToString(raw_key, Base64.NO_WRAP)
                    messageObj.initializeVector = Base64.encodeToString(raw_iv, Base64.NO_WRAP)
                    messageObj.fileStatus = JsonFileStatus.UPLOADING
                    // A false value leaves any raw marker already in the parsed content unchanged.
                    if (raw) messageObj.raw = 1
                    message.content = JsonMessageBuilder.getE2EFileMessage(messageObj)
                    MessageRepo.get().updateMessage(message)
                    DialerServiceValues.fileUploadDownloadProgressQueue.add(messageId)
                    FileProgressHook.addToSizeMap(messageId, File(filePath).length())
                    // Unlike mode 0, this call also takes keyIv, and its listener is not given
                    // raw.
                    UploadDownloadApi.e2eFileUploadApi(
                        message.number,
                        message.groupId,
                        messageId,
                        filePath,
                        raw,
                        keyIv,
                        SendE2EUploadListener(messageObj, messageRef, filePath, flag)
                    )
                }
                catch (e: Exception) {
                    Timber.Forest.A("FileSend")
                    Timber.Forest.d("Failed due to " + originalFilePath + "\n" + e)
                    e.printStackTrace()
                }
            }
            2 -> {
                // Mode 2 expects subject to be the message call id and data the file name to
                // forward.
                var messageId = subject as String
                var fileName = data as String
                var fmsg: Message? = null
                var messageObj: JsonFileMessage
                try {
                    Timber.Forest.a("forwardFile $messageId -- $fileName -- $flag")
                    val messageRef = ObjectRef<Message?>()
                    fmsg = MessageRepo.get().getMessageByCallId(messageId)
                    messageRef.element = fmsg
                    Timber.Forest.a("forwardFile message: $fmsg")
                    if (fmsg == null) return
                    messageObj = JsonMessageParser.parse(fmsg.content) as JsonFileMessage
                    messageObj.fileStatus = JsonFileStatus.UPLOADING
                    fmsg.content = JsonMessageBuilder.getE2EFileMessage(messageObj)
                    MessageRepo.get().updateMessage(fmsg)
                    // The first save already stored UPLOADING. This second save is the one that
                    // carries the raw marker.
                    messageObj.fileStatus = JsonFileStatus.UPLOADING
                    if (raw) messageObj.raw = 1
                    fmsg.content = JsonMessageBuilder.getE2EFileMessage(messageObj)
                    MessageRepo.get().updateMessage(fmsg)
                    DialerServiceValues.fileUploadDownloadProgressQueue.add(messageId)
                    // The forward goes by file name, with a fixed false in place of raw. Unlike
                    // modes 0 and 1, no size entry is recorded.
                    UploadDownloadApi.wsFileForwardApi(
                        fmsg.number,
                        fmsg.groupId,
                        messageId,
                        fileName,
                        false,
                        ForwardWSUploadListener(messageObj, messageRef, flag)
                    )
                }
                catch (e: Exception) {
                    // Not rethrown. If the failure comes after the saves above, the row stays
                    // UPLOADING.
                    Timber.Forest.d("forwardFile $fileName Failed due to \n$e")
                }
            }
            else ->{
                // subject must be a Context and data an array whose first element is the group. An
                // empty array throws, and this branch does not catch it.
                val list = subject as Context
                val group = (data as Array<String?>)[0]
                ChatLauncher.openChatWindow(list, group, null, false, flag, raw, null)
            }
        }
    }
}
