package com.elvalio.itelmobiledialer.imbackend.database.repo

import com.elvalio.itelmobiledialer.imbackend.database.WSSDatabase
import com.elvalio.itelmobiledialer.imbackend.database.entities.SessionRecordEntity

/** Signal session records, one per remote user and device. */
class SessionRecordRepo private constructor() {
    private val dao get() = WSSDatabase.get()!!.sessionRecordDao()

    /** Base64 of the serialized session record, or null when there is no session. */
    fun getSessionRecord(user: String, deviceId: Int): String? = dao.getSessionRecord(user, deviceId)

    fun storeSessionRecord(user: String, deviceId: Int, record: String) {
        val entity = SessionRecordEntity()
        entity.receiverId = user
        entity.receiverDeviceId = deviceId
        entity.record = record
        dao.insert(entity)
    }

    fun containsSession(user: String, deviceId: Int): Boolean = dao.containsSession(user, deviceId) == true

    fun getDevicesOfReceiver(user: String): List<Int> = dao.getDeviceListOfReceiver(user)

    fun deleteSession(user: String, deviceId: Int) {
        dao.deleteSession(user, deviceId)
    }

    fun deleteAllSessions(user: String) {
        dao.deleteSession(user)
    }

    fun updateUsername(newName: String, oldName: String) {
        dao.updateUsername(newName, oldName)
    }

    companion object {
        private val instance by lazy { SessionRecordRepo() }

        @JvmStatic
        fun get(): SessionRecordRepo = instance
    }
}
