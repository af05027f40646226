/*
 * Starts E2E group sender-key distribution and queues single sender-key messages. The three
 * group-wide methods stamp the current time for the group into
 * E2EGroupSessionState.groupTimestamps, under a lock on that bundle, and hand the work to tasks
 * through Executor.ex. requestSenderKey and sendSenderKey fill a request with the local user name,
 * group and target, serialize it with Gson and queue it through ImMessageSender with a newly
 * generated id.
 */
package com.elvalio.itelmobiledialer.util

import com.google.gson.Gson
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.Executor
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESendGroupSenderKey
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ESendGroupSingleSenderKeyRedisRequest
import com.elvalio.logger.Timber

class E2EGroupSenderKeyUtil {
    companion object {
        @JvmStatic
        fun sendToAllGroupUsers(groupId: String) {
            Timber.a("To All Users for Group $groupId --> ${PreferenceDataManager.getUserName()}")
            // Bundle is not synchronized, so writes to groupTimestamps take a lock on the bundle
            // itself; any other code touching it needs the same lock.
            synchronized(E2EGroupSessionState.groupTimestamps) {
                E2EGroupSessionState.groupTimestamps.putLong(groupId, System.currentTimeMillis())
            }
            Executor.ex(GroupTask(groupId, 4))
        }

        fun sendToListedUsers(groupId: String, toUsers: List<String?>) {
            Timber.a("To All Users $toUsers --> ${PreferenceDataManager.getUserName()}")
            // Here the GroupTask is scheduled before the timestamp is written, the reverse of the
            // order in sendToAllGroupUsers.
            Executor.ex(GroupTask(groupId, 5))
            synchronized(E2EGroupSessionState.groupTimestamps) {
                E2EGroupSessionState.groupTimestamps.putLong(groupId, System.currentTimeMillis())
            }
            // toUsers is passed through as given, so it may hold null entries.
            Executor.ex(SenderKeyDistributionTask(groupId, 0, toUsers))
        }

        fun sendToGroupUsers(groupId: String, selectedContacts: List<String>?) {
            Timber.a("To All Users for Group $groupId --> ${PreferenceDataManager.getUserName()}")
            synchronized(E2EGroupSessionState.groupTimestamps) {
                E2EGroupSessionState.groupTimestamps.putLong(groupId, System.currentTimeMillis())
            }
            Executor.ex(SenderKeyDistributionTask(groupId, 1, selectedContacts))
        }

        /**
         * Writes no timestamp and schedules only one task for the single user.
         */
        fun sendToUser(user: String, groupId: String) {
            Timber.a("To User $user for Group $groupId --> ${PreferenceDataManager.getUserName()}")
            Executor.ex(MessageActionTask(groupId, user, 5))
        }

        /**
         * A null toUser or groupId becomes an empty string in the request, and the request always
         * asks for redistribution.
         */
        fun requestSenderKey(toUser: String?, groupId: String?) {
            Timber.a("To User $toUser for Group $groupId --> ${PreferenceDataManager.getUserName()}")

            val wsE2ESendGroupSingleSenderKeyRequest = WSE2ESendGroupSingleSenderKeyRedisRequest()
            wsE2ESendGroupSingleSenderKeyRequest.from = PreferenceDataManager.getUserName()
            wsE2ESendGroupSingleSenderKeyRequest.groupId = groupId.orEmpty()
            wsE2ESendGroupSingleSenderKeyRequest.toUser = toUser.orEmpty()
            wsE2ESendGroupSingleSenderKeyRequest.reDistribute = true

            var gson = Gson()

            var groupName: String? = NameResolver.getGroupNameById(groupId.orEmpty())
            var contactTitle: String? = NameResolver.getContactNameFromNumberOrEmail(toUser)

            Timber.d("E2EGroup org.signal.libsignal Requesting For Sender Key $groupName ($groupId) for $contactTitle")

            // Exceptions inside the try are ignored, so a failed queue attempt does not reach the
            // caller.
            try {
                ImMessageSender.queueSenderKeyMessage(toUser, gson.toJson(wsE2ESendGroupSingleSenderKeyRequest).toString(), ImMessageSender.generateId())
            } catch (e: Exception) {}
        }

        fun sendSenderKey(toUser: String?, groupId: String?, record: ByteArray?) {
            Timber.a("Sending Sender Key to $toUser for Group $groupId --> ${PreferenceDataManager.getUserName()}")

            if (ContactRepo.get().isBlockedContact(toUser)) return

            val wsE2ESendGroupSenderKey = WSE2ESendGroupSenderKey()
            wsE2ESendGroupSenderKey.from = PreferenceDataManager.getUserName()
            wsE2ESendGroupSenderKey.groupId = groupId.orEmpty()
            wsE2ESendGroupSenderKey.toUser = toUser.orEmpty()
            // record must not be null, or this line throws; its bytes are decoded as UTF-8 into
            // the string carried in the JSON.
            wsE2ESendGroupSenderKey.record = String(record!!)

            val gson = Gson()
            ImMessageSender.queueSenderKeyMessage(toUser, gson.toJson(wsE2ESendGroupSenderKey).toString(), ImMessageSender.generateId())
        }

        /**
         * Blocks the caller for one second on every call. If sessionId is still -1, it first
         * schedules a DeferredUiAction. It returns sessionId as read after the pause, which may
         * still be -1.
         */
        fun awaitSessionId(): Int {
            if (E2EGroupSessionState.sessionId == -1) {
                Executor.ex(DeferredUiAction(4))
            }
            Timber.d("Id Not Set Yet")
            Thread.sleep(1000)
            return E2EGroupSessionState.sessionId
        }
    }
}
