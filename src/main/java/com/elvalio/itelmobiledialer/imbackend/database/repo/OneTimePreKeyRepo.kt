package com.elvalio.itelmobiledialer.imbackend.database.repo

import com.elvalio.itelmobiledialer.imbackend.database.WSSDatabase
import com.elvalio.itelmobiledialer.imbackend.database.entities.OneTimePreKey

/** This device's one-time prekeys; each is removed once a session used it. */
object OneTimePreKeyRepo {
    private val dao get() = WSSDatabase.get()!!.oneTimePrekeyDao()

    @JvmStatic
    fun insertAll(keys: List<OneTimePreKey>) {
        dao.insertAll(keys)
    }

    @JvmStatic
    fun insert(key: OneTimePreKey) {
        dao.insert(key)
    }

    /** Base64 of the serialized record, or null for an unknown id. */
    @JvmStatic
    fun getRecord(preKeyId: Int): String? = dao.getOneTimePrekeyRecord(preKeyId)

    @JvmStatic
    fun contains(preKeyId: Int): Boolean = dao.containsOneTimePreKey(preKeyId) == true

    @JvmStatic
    fun delete(preKeyId: Int) {
        dao.deletePreKey(preKeyId)
    }
}
