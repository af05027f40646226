package com.elvalio.itelmobiledialer.imbackend.database.repo

import com.elvalio.itelmobiledialer.imbackend.database.WSSDatabase
import com.elvalio.itelmobiledialer.imbackend.database.entities.SessionEntity

/** Server session ids and the devices they reach. */
class SessionRepo private constructor() {
    private val dao get() = WSSDatabase.get()!!.sessionDao()

    fun insertSessionInfo(session: SessionEntity) {
        dao.insert(session)
    }

    fun getSessionInfo(sessionId: String): SessionEntity? = dao.getSessionInfo(sessionId)

    fun getSessionInfo(sessionId: Long): SessionEntity? = dao.getSessionInfo(sessionId)

    fun getSessionInfo(user: String, deviceId: Int): SessionEntity? = dao.getSessionInfo(user, deviceId)

    /** The device ids that have a session with this user, as a list the caller may extend. */
    fun getDevicesOfReceiver(user: String): MutableList<Int?> = ArrayList<Int?>(dao.getDeviceListOfReceiver(user))

    fun deleteSession(sessionId: String) {
        dao.deleteSessionById(sessionId)
    }

    fun setFlagFirstMessageSent(sessionId: String) {
        dao.setFirstMessageSentFlag(sessionId)
    }

    fun setReceivedSession(sessionId: String) {
        dao.setReceivedSession(sessionId)
    }

    /** Both sides start over: the next message each way is a prekey message again. */
    fun setSessionReset(sessionId: String) {
        dao.setSendSessionReset(sessionId)
        dao.setReceivedSessionReset(sessionId)
    }

    fun updateUsername(newName: String, oldName: String) {
        dao.updateUsername(newName, oldName)
    }

    companion object {
        private val instance by lazy { SessionRepo() }

        @JvmStatic
        fun get(): SessionRepo = instance
    }
}
