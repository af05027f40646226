/*
 * Builds the current user's libsignal sender key distribution message for a group and sends it to
 * each listed member as base64 without line wraps, then flushes queued sender keys. The group's
 * distribution ID is read from E2EGroupRepo and must parse as a UUID. Type 0 builds from the
 * existing session. Any other type first deletes the stored sender key session for the user's own
 * address and waits until it is gone, so a new key is created. A failure to send to one member is
 * printed and the loop goes on to the rest.
 */
package com.elvalio.itelmobiledialer.util

import android.util.Base64
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.database.repo.E2EGroupRepo
import com.elvalio.itelmobiledialer.imbackend.database.repo.SenderKeyRepo
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.REVEGroupSessionBuilder
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.stores.E2ESenderKeyStore
import com.elvalio.logger.Timber
import java.util.UUID
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.groups.GroupSessionBuilder

/**
 * A null owner list is treated as empty: no one gets the key, but the flush still runs.
 */
class SenderKeyDistributionTask(private val groupID: String, private val type: Int, private val owner: List<String?>?) : Runnable {

    override fun run() {
        when(type) {
            0 -> {
                val builder = REVEGroupSessionBuilder(GroupSessionBuilder(E2ESenderKeyStore()))
                val distributionId = E2EGroupRepo.get().getDistributionId(groupID)
                // UUID.fromString throws if the stored distribution ID is not a valid UUID string,
                // which ends the run.
                val uuid = UUID.fromString(distributionId)
                Timber.a("libsignal Key: ${E2EGroupSessionState.sessionId} $distributionId ${PreferenceDataManager.getUserName()}")
                // The sender address is the user name plus the session ID returned by
                // awaitSessionId.
                val senderKeyMessage = builder.create(SignalProtocolAddress(PreferenceDataManager.getUserName(), E2EGroupSenderKeyUtil.awaitSessionId()), uuid)
                // NO_WRAP keeps the encoded key on one line.
                val base64KeyMessage = Base64.encode(senderKeyMessage.serialize(), Base64.NO_WRAP)
                Timber.a("libsignal Sending Key to $owner $base64KeyMessage $owner")

                for(groupMember in owner.orEmpty()) {
                    try {
                        E2EGroupSenderKeyUtil.sendSenderKey(groupMember, groupID, base64KeyMessage)
                    }
                    catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                // The flush runs once, after every member has been handled.
                ImMessageSender.getInstance().flushSenderKeys()
            }
            else -> {
                val builder = REVEGroupSessionBuilder(GroupSessionBuilder(E2ESenderKeyStore()))
                val distributionId = E2EGroupRepo.get().getDistributionId(groupID)
                val uuid = UUID.fromString(distributionId)
                // The session to delete is found by distribution ID, user name and session ID.
                SenderKeyRepo.get().deleteSession(distributionId, PreferenceDataManager.getUserName(), E2EGroupSenderKeyUtil.awaitSessionId())
                Timber.a("Record Sending SenderKeys for Group $groupID \n$owner")
                // Wait until the deleted session record is gone
                while(true) {
                    // Each check reads the session ID and the record again; the thread sleeps 1000
                    // ms between checks and leaves only when the lookup returns null.
                    val sessionRecord = SenderKeyRepo.get().getSessionRecord(distributionId, PreferenceDataManager.getUserName(), E2EGroupSenderKeyUtil.awaitSessionId())
                    if(sessionRecord == null) {
                        break
                    }
                    Timber.a("Record $sessionRecord")
                    Thread.sleep(1000)
                }
                // With the old record removed, create builds a fresh sender key for the same
                // distribution ID.
                val senderKeyMessage = builder.create(SignalProtocolAddress(PreferenceDataManager.getUserName(), E2EGroupSenderKeyUtil.awaitSessionId()), uuid)
                val base64KeyMessage = Base64.encode(senderKeyMessage.serialize(), Base64.NO_WRAP)

                for(groupMember in owner.orEmpty()) {
                    try {
                        E2EGroupSenderKeyUtil.sendSenderKey(groupMember, groupID, base64KeyMessage)
                    }
                    catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                ImMessageSender.getInstance().flushSenderKeys()
            }
        }
    }
}
