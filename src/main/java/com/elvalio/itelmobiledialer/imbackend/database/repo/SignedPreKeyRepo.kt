package com.elvalio.itelmobiledialer.imbackend.database.repo

import com.elvalio.itelmobiledialer.imbackend.database.WSSDatabase
import com.elvalio.itelmobiledialer.imbackend.database.entities.SignedPreKey

/** This device's signed prekeys. */
class SignedPreKeyRepo private constructor() {
    private val dao get() = WSSDatabase.get()!!.signedPreKeyDao()

    fun insertSignedPreKey(key: SignedPreKey) {
        dao.insert(key)
    }

    /** The highest id stored, or null when none is. */
    fun getLastSignedPreKeyId(): Int? = dao.getLastSignedPreKeyId()

    /** Base64 of the serialized record, or null for an unknown id. */
    fun getSignedPreKeyRecord(id: Int): String? = dao.getSignedPreKeyRecord(id)

    fun getAllSignedPreKeyRecords(): List<String> = dao.getAllSignedPreKeyRecords()

    fun containsSignedPreKey(id: Int): Boolean = dao.containsSignedPreKey(id) == true

    fun deleteSignedPreKey(id: Int) {
        dao.deleteFromTable(id)
    }

    companion object {
        private val instance by lazy { SignedPreKeyRepo() }

        @JvmStatic
        fun get(): SignedPreKeyRepo = instance
    }
}
