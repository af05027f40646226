/*
 * Runs one follow-up action chosen by actionType, with payload and sender meaning different things
 * for each action. 0 parses a call cost out of text and stores it on the call log for sender. 1
 * marks a message failed, and 2 and 3 record a received message id in the websocket database. 4
 * clears an empty single or group chat, or fetches an unknown group. Any other value builds this
 * device's Signal sender-key distribution message for the group in payload, sends it to sender,
 * and flushes pending sender keys.
 */
package com.elvalio.itelmobiledialer.util

import android.text.TextUtils
import android.util.Base64
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.db.repo.CallLogRepo
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.database.WSSDatabase
import com.elvalio.itelmobiledialer.imbackend.database.entities.ReceivedMessage
import com.elvalio.itelmobiledialer.imbackend.database.repo.E2EGroupRepo
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.REVEGroupSessionBuilder
import com.elvalio.itelmobiledialer.imbackend.e2e.crypto.stores.E2ESenderKeyStore
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.websocket.MessageTypes
import com.elvalio.logger.Timber
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.groups.GroupSessionBuilder
import java.util.UUID

public class MessageActionTask(
    val payload: String,     // call-cost text, delivery status, message id or group id
    val sender: String,      // call id, session id or user, depending on the action
    val actionType: Int      // 0-4 (see 'when' below) or any other = E2E key exchange
) : Runnable {

    public override fun run() {
        val arg = payload
        when (actionType) {
            0 -> {
                // Call-cost update
                Timber.i("callCost: %s", arg)
                try {
                    // The cost is the text between "Call Cost:" and
                    // SIPProvider.callCostTerminator. A null result stores 0.0, and a non-numeric
                    // one throws, so the catch also stores 0.0.
                    val rawCost = Util.substringBetween(arg, "Call Cost:", SIPProvider.callCostTerminator)
                    Timber.i("onlyCallCost: %s", rawCost)
                    CallLogRepo.get().updateCallLogCost(sender, rawCost?.toDouble() ?: 0.0)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    CallLogRepo.get().updateCallLogCost(sender, 0.0)
                }
            }
            1 -> {
                // Only the failure text changes anything: the message whose id is in sender gets
                // delivery status -1, and every other status is ignored.
                if (arg == MessageTypes.DeliveryMessage.Failure.text) {
                    MessageRepo.get().updateMessageDeliveryStatus(sender, -1)
                }
            }
            2, 3 -> {
                val received = ReceivedMessage()
                received.msgId = arg
                received.sessionId = sender
                // WSSDatabase.get() is asserted non-null, so a null database throws here instead
                // of skipping the insert.
                WSSDatabase.get()!!.receivedMessageDao().insert(received)
            }
            4 -> {
                // An empty payload means a single chat keyed by sender, and a chat with our own
                // user name is never cleared.
                if (TextUtils.isEmpty(arg)) {
                    // Single (DM) chat — clear if no messages and the chat is with someone else
                    if (MessageRepo.get().getViewableSingleMessageCount(sender) == 0 &&
                        sender != PreferenceDataManager.getUserName()
                    ) {
                        MessageRepo.get().clearSingleChatByNumberWithEncryptionSupport(
                            sender, false, false
                        )
                    }
                } else {
                    // Group chat — clear a known group without messages, fetch info for an unknown one
                    val group = GroupRepo.get().getGroupById(arg)
                    // A group not known locally is never cleared, only fetched.
                    if (MessageRepo.get().getViewableGroupMessageCount(arg) == 0 && group != null) {
                        MessageRepo.get().clearGroupChatByGroupIdWithEncryptionSupport(arg, false, false)
                    }
                    if (group == null) {
                        ImMessageSender.getInstance().fetchGroupInfo(arg, false)
                    }
                }
            }
            else -> {
                // Send our sender key to a specific member and flush to peers
                val e2eStore = E2ESenderKeyStore()
                val e2eBuilder = GroupSessionBuilder(e2eStore)
                val e2eSession = REVEGroupSessionBuilder(e2eBuilder)
                val distributionId = E2EGroupRepo.get().getDistributionId(arg)
                val distributionUuid = UUID.fromString(distributionId)

                Timber.Forest.tag("E2EGroup")
                Timber.Forest.debug("Sending Key to[" + sender + "] ")

                // The sender address pairs our user name with the device id returned by
                // awaitSessionId.
                val address = SignalProtocolAddress(
                    PreferenceDataManager.getUserName(),
                    E2EGroupSenderKeyUtil.awaitSessionId()
                )
                val keyMessage = e2eSession.create(address, distributionUuid)
                // The serialized distribution message is Base64-encoded without line breaks before
                // it is sent.
                val encodedKey = Base64.encode(keyMessage.serialize(), Base64.NO_WRAP)

                Timber.Forest.tag("E2EGroup")
                Timber.Forest.debug("Sent Key to[" + sender + "] ")

                E2EGroupSenderKeyUtil.sendSenderKey(sender, arg, encodedKey)
                ImMessageSender.getInstance().flushSenderKeys()
            }
        }
    }
}
