package com.solnetro.base.other.helper_chat

import com.solnetro.base.data.db.entities.message.Message
import com.elvalio.itelmobiledialer.types.ChatWindowEvent

/** Receives the events that a chat window's parts send to the open window, by payload type. */
interface ChatWindowEventListener {
    fun onChatWindowEvent(chatWindowEvent: ChatWindowEvent)

    fun onChatWindowEvent(chatWindowEvent: ChatWindowEvent, s: String?)

    fun onChatWindowEvent(chatWindowEvent: ChatWindowEvent, index: Int)

    fun onChatWindowEvent(chatWindowEvent: ChatWindowEvent, message: Message)
}
