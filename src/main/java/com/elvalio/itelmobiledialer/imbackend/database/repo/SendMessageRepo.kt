package com.elvalio.itelmobiledialer.imbackend.database.repo

import com.elvalio.itelmobiledialer.imbackend.database.WSSDatabase
import com.elvalio.itelmobiledialer.imbackend.database.entities.SendMessage

/** E2E messages waiting for the sessions of their receiver. */
class SendMessageRepo private constructor() {
    private val dao get() = WSSDatabase.get()!!.sendMessageDao()

    fun insert(message: SendMessage) {
        dao.insert(message)
    }

    fun getMessageByMessageId(messageId: String): SendMessage? = dao.getMessageByMessageId(messageId)

    fun getAllSessionUnallocatedMessages(): List<SendMessage> = dao.messagesWithUnallocatedSession()

    fun setSessionAllocated(messageId: String) {
        dao.setSessionAllocated(messageId)
    }

    fun deleteAllMessagesOfThisUser(receiver: String) {
        dao.deleteAllMessagesOfThisUser(receiver)
    }

    companion object {
        private val instance by lazy { SendMessageRepo() }

        @JvmStatic
        fun get(): SendMessageRepo = instance
    }
}
