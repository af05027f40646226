package com.elvalio.itelmobiledialer.imbackend.database.repo

import androidx.lifecycle.LiveData
import com.elvalio.itelmobiledialer.imbackend.database.WSSDatabase
import com.elvalio.itelmobiledialer.imbackend.database.entities.UserDevice

/** The known devices of every user, this user's own included. */
class UserDeviceRepo private constructor() {
    private val dao get() = WSSDatabase.get()!!.userDeviceDao()

    /**
     * This device's id: the stored device whose identity key is the local identity public key, or 0
     * while signup has not stored one.
     */
    val ownDeviceId: Int
        get() {
            val identityKey = LocalUserDataRepo.get().getIdentityPublicKey() ?: return 0
            return dao.getUserDeviceIdByIdk(identityKey)
        }

    fun insertUserDeviceInfo(device: UserDevice) {
        dao.insert(device)
    }

    fun insertAllDeviceInfo(devices: List<UserDevice>) {
        dao.insertAll(devices)
    }

    fun getDeviceInfo(user: String): List<UserDevice> = dao.getDeviceInfo(user)

    /** Base64 identity key of the user's device, or null when the device is unknown. */
    fun getIdentityKeyOfUser(user: String, deviceId: Int): String? = dao.getIdentityKey(user, deviceId)

    fun getLastVerifiedInfo(deviceId: Int): LiveData<Long> = dao.getLastVerifiedInfo(deviceId)

    fun setLastVerifiedInfo(deviceId: Int, time: Long) {
        dao.setLastVerifiedInfo(deviceId, time)
    }

    fun deleteDeviceInfo(deviceId: Int) {
        dao.deleteDeviceInfo(deviceId)
    }

    /** Removes the user's devices whose ids are not listed. */
    fun removeAllDevicesExceptThese(user: String, deviceIds: ArrayList<Int>) {
        dao.deleteDeviceInfoExceptList(user, deviceIds)
    }

    fun updateUsername(newName: String, oldName: String) {
        dao.updateUsername(newName, oldName)
    }

    companion object {
        private val instance by lazy { UserDeviceRepo() }

        @JvmStatic
        fun get(): UserDeviceRepo = instance
    }
}
