package com.elvalio.itelmobiledialer.imbackend.database.repo

import com.elvalio.itelmobiledialer.imbackend.database.WSSDatabase
import com.elvalio.itelmobiledialer.imbackend.database.entities.SenderKey

/** Group sender-key records, one per distribution id and sender address. */
class SenderKeyRepo private constructor() {
    private val dao get() = WSSDatabase.get()!!.senderKeyDao()

    /** Base64 of the serialized sender-key record, or null when none is stored. */
    fun getSessionRecord(distributionId: String, senderId: String, deviceId: Int): String? =
        dao.getSenderKey(distributionId, senderId, deviceId)

    fun storeSessionRecord(distributionId: String, senderId: String, deviceId: Int, record: String) {
        val senderKey = SenderKey()
        senderKey.distributionId = distributionId
        senderKey.senderId = senderId
        senderKey.deviceId = deviceId
        senderKey.record = record
        dao.insert(senderKey)
    }

    fun deleteSession(distributionId: String, senderId: String, deviceId: Int) {
        dao.deleteFromTable(distributionId, senderId, deviceId)
    }

    fun updateUsername(newName: String, oldName: String) {
        dao.updateUsername(newName, oldName)
    }

    companion object {
        private val instance by lazy { SenderKeyRepo() }

        @JvmStatic
        fun get(): SenderKeyRepo = instance
    }
}
