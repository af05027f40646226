/*
 * Applies a delivery or seen receipt for one message to local storage, then passes the receipt on
 * through ImMessageSender.sendMessageSeenStatus. The message is looked up by call id. A failed
 * lookup stops everything, while a missing message still forwards the receipt. Otherwise the
 * stored status moves to 200 for a delivered time and 3210 for a seen time, and per-recipient rows
 * go to MessageStatusRepo. A burn deadline may also be scheduled, and a pending future-send time
 * is folded into the message date. A timestamp counts as present only when it is greater than
 * zero.
 */
package com.elvalio.itelmobiledialer.util

import android.text.TextUtils
import app.common.constants.FeatureFlags
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.db.repo.MessageStatusRepo
import com.elvalio.logger.Timber
import java.util.Date

public class DeliveryStatusTask : Runnable {
    val deliveredTime: Long
    val messageId: String
    val number: String
    val retryCount: Int
    val seenTime: Long
    val subject: String
    val timestamp: Long
    val isGroup: Boolean

    constructor(
        messageId: String,
        deliveredTime: Long,
        seenTime: Long,
        number: String,
        timestamp: Long,
        subject: String,
        isGroup: Boolean,
        retryCount: Int,
    ) {
        this.messageId = messageId
        this.deliveredTime = deliveredTime
        this.seenTime = seenTime
        this.number = number
        this.timestamp = timestamp
        this.subject = subject
        this.isGroup = isGroup
        this.retryCount = retryCount
    }

    public override fun run() {
        var m: Message? = null
        try {
            m = MessageRepo.get().getMessageByCallId(messageId)
        } catch (e: Exception) {
            Timber.f(e, "Fatal")
            // A repository failure returns without forwarding the receipt, unlike the not-found
            // case below.
            return
        }
        try {
            // A receipt can refer to a message not stored here; it is forwarded with the same
            // retryCount and nothing local changes.
            if (m == null) {
                Timber.d("Message not found for messageId: $messageId")
                ImMessageSender.getInstance().sendMessageSeenStatus(
                    messageId,
                    deliveredTime,
                    seenTime,
                    number,
                    timestamp,
                    subject, isGroup,retryCount
                )
                return
            }
            // A status of -1 is raised to 100 before the saved status is read, so the read below
            // sees 100 rather than -1.
            if (m.deliveryStatus == -1) {
                MessageRepo.get().updateMessageDeliveryStatus(messageId, 100)
            }
            val groupId = m.groupId
            val savedDeliveryStatus = MessageRepo.get().getDeliveryStatus(messageId)
            // This branch is skipped when the saved status is already 200, so a repeated delivery
            // receipt writes no second delivered row.
            if (savedDeliveryStatus != 200 && deliveredTime > 0) {
                MessageStatusRepo.get().delivered(messageId, number,deliveredTime)
                MessageReceiveUtil.updateDeliveryStatus(
                    200,
                    groupId, messageId
                )
            }
            // Uses the same saved value as the delivered branch, so a receipt carrying both times
            // runs both branches and ends with status 3210.
            if (savedDeliveryStatus != 3210 && seenTime > 0) {
                MessageStatusRepo.get().seen(messageId,number, seenTime)
                MessageReceiveUtil.updateDeliveryStatus(
                    3210,
                    groupId, messageId
                )
                if (FeatureFlags.burnTimerEnabled) {
                    val brnTmr = m.burnTimerMillis
                    // Example: a burnTimerMillis of 30000 and a seenTime of 1700000 schedule the
                    // burn at 1730000. A value of zero or less means no timer.
                    if (brnTmr > 0) {
                        // An empty groupId means a one-to-one chat, where this seen time alone
                        // fixes the deadline. In a group the deadline is set only once
                        // checkIfSeenComplete returns true, using the seen time of the receipt
                        // that completed it.
                        if (TextUtils.isEmpty(groupId)) {
                            //it was messaging chat, so calculate based only on current seen time stamp
                            MessageRepo.get().updateBurnScheduledTimeStampForMessage(
                                messageId, brnTmr + seenTime
                            )
                        } else {
                            //for a group, calculate only when all members of the group have seen it
                            if (MessageStatusRepo.get().checkIfSeenComplete(messageId)) {
                                MessageRepo.get().updateBurnScheduledTimeStampForMessage(
                                    messageId, brnTmr + seenTime
                                )
                            }
                        }
                    }
                }
            }

            // Once the message is delivered or seen, a future-send message takes its scheduled
            // time as its date. futureSendTime is then reset to 0, so later receipts skip this
            // block.
            if (FeatureFlags.futureSendEnabled
                && m.futureSendTime > 0
                && (deliveredTime > 0 || seenTime > 0)
            ) {
                m.date = Date(m.futureSendTime)
                m.futureSendTime = 0
                MessageRepo.get().updateMessage(m)
            }

            // Forwarded only after all local updates. An exception in any step above is logged
            // instead, and the receipt is not forwarded.
            ImMessageSender.getInstance().sendMessageSeenStatus(
                messageId,
                deliveredTime,
                seenTime,
                number,
                timestamp,
                subject,
                isGroup,
                retryCount
            )
        } catch (e: Exception) {
            Timber.f(e, "Fatal")
        }
    }
}
