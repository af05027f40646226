package com.solnetro.base.data.api.processor.imhistory

import android.text.TextUtils
import app.calllog.MessageEntry
import com.solnetro.base.data.api.processor.HistoryEntry
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.logger.Timber

/**
 * Turns one fetched history entry into the MessageEntry that SIPProvider's history store takes,
 * seen from the signed-in user (SIPProvider.userName): who the other party is, whether it was sent
 * or received, the display time of a scheduled message, the delivery status and the flags carried
 * in the entry's itelInfo.
 */
class IMHistoryFetchingUtil {

    fun getGroupMessageEntry(imHistoryEntry: HistoryEntry, sipProvider: SIPProvider): MessageEntry? {
        val entry = getEntry(imHistoryEntry, sipProvider.userName) ?: return null
        entry.isGroup = true
        entry.groupId = imHistoryEntry.groupId
        return entry
    }

    fun getMessageEntry(imHistoryEntry: HistoryEntry, sipProvider: SIPProvider): MessageEntry? {
        val entry = getEntry(imHistoryEntry, sipProvider.userName) ?: return null
        entry.isGroup = false
        entry.groupId = null
        return entry
    }

    /** Null for a scheduled message of another user that is not due yet. */
    private fun getEntry(imHistoryEntry: HistoryEntry, username: String): MessageEntry? {
        val isLongMessage = imHistoryEntry.message.contains(MULTIPART_INDICATOR)
        val singleContentEntry = MessageEntry()
        singleContentEntry.longMessage = if (isLongMessage) imHistoryEntry.message else ""
        singleContentEntry.content = imHistoryEntry.message
        singleContentEntry.futureSendTime = imHistoryEntry.futureTimestamp
        singleContentEntry.callerId = imHistoryEntry.callId
        singleContentEntry.time = imHistoryEntry.timestamp
        singleContentEntry.recvTime = imHistoryEntry.timestamp
        if (imHistoryEntry.futureTimestamp > 0) {
            singleContentEntry.time = imHistoryEntry.futureTimestamp
        }
        singleContentEntry.isMulticast = imHistoryEntry.isMultiCast

        val currentTime = System.currentTimeMillis() + PreferenceDataManager.getTimeAdjustment()
        Timber.s("history futureTimestamp: ${imHistoryEntry.futureTimestamp} currentTime: $currentTime")
        if (imHistoryEntry.futureTimestamp > currentTime && imHistoryEntry.fromUser != username) {
            return null
        }
        if (imHistoryEntry.futureTimestamp > imHistoryEntry.timestamp && imHistoryEntry.futureTimestamp <= currentTime
            && !imHistoryEntry.showOriginalTimeStamp && imHistoryEntry.fromUser != username
        ) {
            singleContentEntry.time = imHistoryEntry.futureTimestamp
        }
        if (singleContentEntry.time == singleContentEntry.futureSendTime) {
            singleContentEntry.futureSendTime = 0
        }
        singleContentEntry.readyForView = if (imHistoryEntry.isReadyForView) 1 else 0
        if (!TextUtils.isEmpty(imHistoryEntry.itelInfo)) {
            readItelInfo(imHistoryEntry.itelInfo, singleContentEntry)
        }
        // type 0: sent, 1: received
        if (username == imHistoryEntry.fromUser) {
            singleContentEntry.number = imHistoryEntry.toUser
            singleContentEntry.type = 0
        } else {
            singleContentEntry.number = imHistoryEntry.fromUser
            singleContentEntry.type = 1
        }
        singleContentEntry.status = 0
        when (imHistoryEntry.status) {
            0 -> singleContentEntry.deliveryStatus = 100
            1, 2 -> singleContentEntry.deliveryStatus = 200
            3 -> singleContentEntry.deliveryStatus = 404
            4, 5 -> singleContentEntry.deliveryStatus = 3210
            6 -> singleContentEntry.deliveryStatus = 2
            7 -> singleContentEntry.deliveryStatus = 7347
            9 -> singleContentEntry.deliveryStatus = 4137
        }
        singleContentEntry.editCount = imHistoryEntry.editCount
        singleContentEntry.filePath = imHistoryEntry.filePath
        return singleContentEntry
    }

    /** The ";"-separated key=value flags of itelInfo: e2e, FORGT, CC, FILE, OCID, QCID, msgoriginator, orgmessage. */
    private fun readItelInfo(itelInfo: String, entry: MessageEntry) {
        for (item in itelInfo.split(";")) {
            val flag = item.trim { it <= ' ' }
            val value = flag.substringAfter("=", "").substringBefore("=").trim { it <= ' ' }
            when {
                flag.startsWith("e2e=1") -> entry.isEncrypted = 1
                flag.startsWith("FORGT=") -> value.toShortOrNull()?.let { entry.sendOriginalTimestampFlag = it }
                flag.startsWith("CC=1") -> entry.isConfideFlag = true
                flag.startsWith("FILE=") -> entry.confideFileName = value
                flag.startsWith("OCID=") -> entry.ocid = value
                flag.startsWith("QCID=") -> entry.qcid = value
                flag.startsWith("msgoriginator=") -> entry.quoteFromUser = value
                flag.startsWith("orgmessage=") -> if (entry.quoteData == null) entry.quoteData = flag.removePrefix("orgmessage=")
            }
        }
    }

    companion object {
        const val MULTIPART_INDICATOR = "{{text/plain}},zipped{{true}}"

        /** Orders the parts of one multipart message by their part number. */
        @JvmStatic
        fun compareByMultipart(first: HistoryEntry, second: HistoryEntry): Int {
            return first.multipart.compareTo(second.multipart)
        }
    }
}
