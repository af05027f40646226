package com.elvalio.itelmobiledialer.imbackend.database.repo

import com.elvalio.itelmobiledialer.imbackend.database.WSSDatabase
import com.elvalio.itelmobiledialer.imbackend.database.entities.GroupMessage

/** Group messages waiting to be sent, and when each was last sent. */
class GroupMessageRepo private constructor() {
    private val dao get() = WSSDatabase.get()!!.groupMessageDao()

    fun insert(message: GroupMessage) {
        dao.insert(message)
    }

    fun getPendingGroupMessages(): List<GroupMessage> = dao.getPendingGroupMessages()

    /** 0 when the message was never sent (or is unknown). */
    fun getMessageSentTime(messageId: String): Long = dao.getMessageSentTime(messageId) ?: 0L

    fun setMessageSentTime(messageId: String, time: Long) {
        dao.setMessageSentTime(messageId, time)
    }

    fun setMessageNotPending(messageId: String) {
        dao.setMessageNotPending(messageId)
    }

    fun clearNotPendingMessages() {
        dao.clearNotPendingMessages()
    }

    companion object {
        private val instance by lazy { GroupMessageRepo() }

        @JvmStatic
        fun get(): GroupMessageRepo = instance
    }
}
