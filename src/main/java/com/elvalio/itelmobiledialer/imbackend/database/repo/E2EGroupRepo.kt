package com.elvalio.itelmobiledialer.imbackend.database.repo

import com.elvalio.itelmobiledialer.imbackend.database.WSSDatabase
import com.elvalio.itelmobiledialer.imbackend.database.entities.GroupDistribution
import java.util.UUID

/** The sender-key distribution id of each E2E group. */
class E2EGroupRepo private constructor() {
    private val dao get() = WSSDatabase.get()!!.e2EGroupDao()

    /**
     * The group's distribution id. A group seen for the first time gets a new random UUID, stored so
     * that every later call returns the same one.
     */
    @Synchronized
    fun getDistributionId(groupId: String): String {
        dao.getDistributionId(groupId)?.let { return it }
        val distribution = GroupDistribution()
        distribution.groupId = groupId
        distribution.distributionId = UUID.randomUUID().toString()
        distribution.isGroupReady = false
        dao.insert(distribution)
        return distribution.distributionId
    }

    companion object {
        private val instance by lazy { E2EGroupRepo() }

        @JvmStatic
        fun get(): E2EGroupRepo = instance
    }
}
