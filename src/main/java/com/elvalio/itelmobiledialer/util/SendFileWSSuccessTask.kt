/*
 * Finishes a file message once its upload has succeeded, along one of two paths chosen by
 * comingFromSendMessage. The second constructor fixes that value at 2. On this path the stored
 * message is reloaded and its JSON file content is rewritten with the server path and a successful
 * status. The local source file is then deleted, and the message is resent if it is still
 * viewable. Any other value comes from the first constructor: it resolves quote data, writes the
 * message log, then sends the file as a new group or single message.
 */
package com.elvalio.itelmobiledialer.util

import android.text.TextUtils
import app.calllog.MessageEntry
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.json.JsonFileStatus
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.data.preference.PreferenceDataManager
import java.io.File
import kotlin.jvm.internal.Ref

class SendFileWSSuccessTask : Runnable {
    /**
     * Value 2 selects the reload path. The first constructor must receive any other value, because
     * that path dereferences msgObject and jsonFileMessage, which the first constructor leaves
     * null.
     */
    val comingFromSendMessage: Int
    val isGroup: Boolean
    val isReply: Boolean
    val message: MessageEntry?
    val messageId: String?
    val msgObject: Ref.ObjectRef<Message>?
    val nativeSrcFile: String?
    val jsonFileMessage: JsonFileMessage?
    val originalFilePath: String?
    val sndr: MessageSender?

    constructor(
        sndr: MessageSender?,
        message: MessageEntry?,
        isGroup: Boolean,
        messageId: String?,
        originalFilePath: String?,
        nativeSrcFile: String?,
        isReply: Boolean,
        comingFromSend: Int
    ) {
        this.comingFromSendMessage = comingFromSend
        this.sndr = sndr
        this.message = message
        this.isGroup = isGroup
        this.messageId = messageId
        this.originalFilePath = originalFilePath
        this.nativeSrcFile = nativeSrcFile
        this.isReply = isReply
        this.msgObject = null
        this.jsonFileMessage = null
    }

    constructor(
        msgObject: Ref.ObjectRef<Message>?,
        messageId: String?,
        jsonFileMessage: JsonFileMessage?,
        originalFilePath: String?,
        isGroup: Boolean,
        nativeSrcFile: String?,
        isReply: Boolean
    ) {
        // Always 2 here, so run takes the reload path.
        this.comingFromSendMessage = 2
        this.msgObject = msgObject
        this.messageId = messageId
        this.jsonFileMessage = jsonFileMessage
        this.originalFilePath = originalFilePath
        this.isGroup = isGroup
        this.nativeSrcFile = nativeSrcFile
        this.isReply = isReply
        this.sndr = null
        this.message = null
    }

    public override fun run() {
        if (comingFromSendMessage == 2) {
            // The reloaded message is stored in the shared Ref, so a caller holding msgObject sees
            // the updated row.
            msgObject!!.element = MessageRepo.get().getMessageByCallId(messageId)
            jsonFileMessage!!.serverFilePath = originalFilePath
            jsonFileMessage!!.fileStatus = JsonFileStatus.SUCCESSFUL
            if (isGroup) {
                // raw is set to 1 only for groups, before the content is rebuilt from
                // jsonFileMessage.
                jsonFileMessage!!.raw = 1
            }
            msgObject!!.element!!.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
            MessageRepo.get().updateMessage(msgObject!!.element)
            // nativeSrcFile must not be null here, since File rejects a null path. The file is
            // deleted only after the message is saved.
            val file = File(nativeSrcFile)
            file.delete()

            val msgObject1 = msgObject!!.element

            // Nothing is sent for a message that is not ready to view, has the Deleted MIME type
            // or has a negative editCount. The local update above still stands.
            if (!msgObject1.isReadyToView || msgObject1.mimeType == MimeType.Deleted || msgObject1.editCount < 0) {
                return
            }
            // On this path isReply chooses the send call: false sends to the message's number, and
            // true sends to its groupId with the broadcast flag as 1 or 0.
            if (!isReply) {
                ImMessageSender.getInstance().sendSingleMessage(
                    msgObject1.number,
                    msgObject1.content,
                    messageId,
                    msgObject1.editCount,
                    false,
                    false
                )
            } else {
                ImMessageSender.getInstance().sendGroupMessage(
                    msgObject1.groupId,
                    msgObject1.content,
                    false,
                    messageId!!,
                    msgObject1.editCount,
                    false,
                    if (msgObject1.isBroadcastMessage) 1 else 0
                )
            }


        } else {
            // The quoted sender is the user's own name when the quoted message has type 0;
            // otherwise it is looked up. An empty lookup or any exception clears qcid, so the
            // message is logged without a quote.
            if (!TextUtils.isEmpty(message!!.qcid)) { //for quoted messages only
                try {
                    if (MessageRepo.get().getMessageTypeFromMessageId(message?.qcid) == 0) {
                        message?.quoteFromUser = PreferenceDataManager.getUserName();
                    } else {
                        message?.quoteFromUser =
                            MessageRepo.get().getQuoteUserFromMessageId(message?.qcid)
                        if (TextUtils.isEmpty(message?.quoteFromUser)) {
                            message?.qcid = ""
                        }
                    }
                } catch (e: Exception) {
                    message?.qcid = ""
                }
            }
            // The log is written before sending, after any clearing of qcid.
            MessageRepo.get().createMessageLog(message)

            if (isGroup) {
                // sndr must be non-null for group sends; its encryptedChat flag becomes the last
                // argument as 1 or 0.
                ImMessageSender.getInstance().sendGroupMessage(
                    messageId,
                    originalFilePath,
                    isReply,
                    nativeSrcFile!!,
                    0,
                    true,
                    if (sndr!!.encryptedChat) 1 else 0
                )
            } else {
                ImMessageSender.getInstance().sendSingleMessage(
                    messageId,
                    originalFilePath,
                    nativeSrcFile,
                    0,
                    isReply,
                    true
                )
            }
        }
    }
}
