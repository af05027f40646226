package com.elvalio.itelmobiledialer.imbackend.database.repo

import com.elvalio.itelmobiledialer.imbackend.database.WSSDatabase
import com.elvalio.itelmobiledialer.imbackend.database.entities.MessageTransmission

/** Per-session transmissions of E2E messages, pending until the server acknowledges them. */
class MessageTransmissionRepo private constructor() {
    private val dao get() = WSSDatabase.get()!!.messageTransmissionDao()

    fun insert(transmission: MessageTransmission) {
        dao.insert(transmission)
    }

    fun getDataByMessageIdAndSessionId(messageId: String, sessionId: String): MessageTransmission? =
        dao.getDataByMsgIdAndSessionId(messageId, sessionId)

    /** Pending text transmissions last sent before now. */
    fun getPendingMessagesForTransmission(): List<MessageTransmission> =
        dao.getPendingMessages(System.currentTimeMillis())

    /** Pending sender-key transmissions last sent before now. */
    fun getPendingSenderKeyMessagesForTransmission(): List<MessageTransmission> =
        dao.getPendingSenderKeyMessages(System.currentTimeMillis())

    fun updatePendingMessage(messageId: String) {
        dao.updatePendingMessage(messageId)
    }

    fun updatePendingMessage(messageId: String, sessionId: String) {
        dao.updatePendingMessage(messageId, sessionId)
    }

    fun clearNotPendingMessages() {
        dao.clearNotPendingMessages()
    }

    fun deleteAllTransmissionBySession(sessionId: Long) {
        dao.clearAllTransMissionsBySessionId(sessionId)
    }

    companion object {
        private val instance by lazy { MessageTransmissionRepo() }

        @JvmStatic
        fun get(): MessageTransmissionRepo = instance
    }
}
