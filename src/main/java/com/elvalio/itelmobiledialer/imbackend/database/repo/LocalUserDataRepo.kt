package com.elvalio.itelmobiledialer.imbackend.database.repo

import com.elvalio.itelmobiledialer.imbackend.database.WSSDatabase
import com.elvalio.itelmobiledialer.imbackend.database.entities.LocalUserData

/**
 * This device's own E2E values, one row a key: the identity key pair and its halves, the
 * registration id and the running count of one-time prekeys generated.
 */
class LocalUserDataRepo private constructor() {
    private val dao get() = WSSDatabase.get()!!.localUserDataDao()

    fun insertLocalUserData(data: LocalUserData) {
        dao.insert(data)
    }

    /** Base64 of the identity public key, or null before signup generated one. */
    fun getIdentityPublicKey(): String? = dao.getValue(KEY_IDENTITY_PUBLIC_KEY)

    /** Base64 of the serialized identity key pair, or null before signup. */
    fun getIdentityKeyPair(): String? = dao.getValue(KEY_IDENTITY_KEY_PAIR)

    /** The local registration id, or null before signup. */
    fun getRegistrationId(): Int? = dao.getValue(KEY_REGISTRATION_ID)?.toIntOrNull()

    /** How many one-time prekeys were generated so far, or null if none ever were. */
    fun getCurrentlyGeneratedTotalOtpkCount(): Int? = dao.getValue(KEY_OTPK_COUNT)?.toIntOrNull()

    fun setCurrentlyGeneratedOtpkCount(count: Int) {
        val data = LocalUserData()
        data.key = KEY_OTPK_COUNT
        data.value = count.toString()
        dao.insert(data)
    }

    companion object {
        const val KEY_IDENTITY_KEY_PAIR = "localIdentityKeyPair"
        const val KEY_IDENTITY_PUBLIC_KEY = "localIdentityPublicKey"
        const val KEY_REGISTRATION_ID = "localRegistrationId"
        const val KEY_OTPK_COUNT = "totalOtpkCount"

        private val instance by lazy { LocalUserDataRepo() }

        @JvmStatic
        fun get(): LocalUserDataRepo = instance
    }
}
