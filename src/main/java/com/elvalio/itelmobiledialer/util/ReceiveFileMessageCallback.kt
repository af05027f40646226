/*
 * Holds the metadata of an incoming file message. When invoked with a caption, the server file
 * URL, an optional broadcast id and a file name, it builds a WSMessageBody with type 5003 and file
 * status 7. It passes that body and the stored metadata to MessageReceiveUtil.receiveMessage.
 */
package com.elvalio.itelmobiledialer.util

import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody

class ReceiveFileMessageCallback(
    private val sender: String,
    private val messageId: String,
    private val sessionId: String,
    private val deviceId: Int,
    private val destination: String,
    private val encrypted: Int,
    private val editCount: Int,
    private val groupIDGiven: Long,
    private val multicast: Int?,
    private val timeStampGiven: Long,
    private val broadCastId: Long?,
    private val wsManager: WebSocketManager
) : (String, String, Long?, String?) -> Unit {

    override fun invoke(
        content: String,
        serverFileUrl: String,
        broadcastIdOverride: Long?,
        fileName: String?
    ) {
        val body = WSMessageBody().apply {
            this.type = 5003
            this.caption = content
            this.serverFilePath = serverFileUrl
            this.fileStatus = 7
            // A null or blank file name falls back to the server URL.
            this.originalFileName = if (fileName.isNullOrBlank()) serverFileUrl else fileName
        }
        // A non-null broadcastIdOverride takes precedence over the broadCastId given to the
        // constructor.
        MessageReceiveUtil.receiveMessage(
            sender,
            body,
            messageId,
            sessionId,
            deviceId,
            destination,
            encrypted,
            editCount,
            groupIDGiven,
            multicast,
            timeStampGiven,
            broadcastIdOverride ?: broadCastId,
            wsManager
        )
    }
}
