package com.elvalio.itelmobiledialer.util

import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.BurnMessageBody
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody
import com.elvalio.logger.Timber
import com.google.gson.Gson

/**
 * The chat side of incoming and burn messages. MessageHelperHolder keeps one instance, which also
 * serves as the lock that delivery updates synchronize on; the receiving itself is done by
 * MessageReceiveUtil.
 */
class ChatMessageHelper {

    /**
     * Applies a burn timer that this user sends, before the request goes out: the timer of the
     * chat it names (the group, or the user it goes to) is stored, or removed when the time is 0.
     */
    fun handleBurnMessage(json: String) {
        val body = Gson().fromJson(json, BurnMessageBody::class.java)
        Timber.d("handleBurnMessage %s", json)
        MessageReceiveUtil.sendBurnMessage(
            body.burnTimeInMs, body.toUser, body.groupId, body.isE2e, body.timeStamp, body.from
        )
    }

    companion object {

        /** The call id under which a chat's unsent draft is stored; chat lists show such rows as drafts. */
        @JvmStatic
        fun getDraftKey(target: String, isGroup: Boolean, isEncrypted: Boolean): String {
            return "__draft__" + target + (if (isGroup) "_group" else "") + (if (isEncrypted) "_e2e" else "")
        }

        /**
         * One incoming message from the socket or a push, handed to MessageReceiveUtil. The socket
         * is used only when it is the IM websocket.
         */
        @JvmStatic
        fun receiveMessage(
            sender: String,
            body: WSMessageBody?,
            callId: String?,
            sessionId: String?,
            deviceId: Short,
            toUser: String?,
            chatType: Byte,
            editCount: Int,
            groupId: Long,
            multicast: Int?,
            time: Long,
            broadcastSeq: Long?,
            socket: Any?
        ) {
            MessageReceiveUtil.receiveMessage(
                sender, body!!, callId, sessionId, deviceId.toInt(), toUser, chatType.toInt(), editCount,
                groupId, multicast, time, broadcastSeq, socket as? WebSocketManager
            )
        }
    }
}
