/*
 * Turns batches of fetched instant-message history into stored message entries. addHistoryMessage
 * records the current user's name and passes processHistoryMessage to Executor.ex. For each
 * message, the fetch listener from WebSocketManager decides whether it is skipped or only gets its
 * status and deleted state updated. Messages involving deleted users and some end-to-end ones are
 * dropped. The rest become a HistoryEntry, are decrypted when needed, and are converted by
 * IMHistoryFetchingUtil. At the end they are split into one-to-one and group lists and handed to
 * the listener in one call each.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

import app.calllog.MessageEntry
import com.elvalio.itelmobiledialer.imbackend.Executor
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.HistoryEntry
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.HistoryMessage
import com.elvalio.logger.Timber
import java.util.ArrayList
import java.util.concurrent.ArrayBlockingQueue

class IMHistoryResponseHandler private constructor() {

    /**
     * Set by addHistoryMessage and read during processing to find the other party and to recognise
     * messages this user sent.
     */
    private var username = ""

    /**
     * True when the whole name has the shape digits, underscore, then dd-dd-dddd:dd:dd:dd (for
     * example "42_00-00-0000:00:00:00"); a partial match returns false.
     */
    private fun isDeletedUser(input: String): Boolean {
        val pattern = Regex("[\\d]+_[\\d]{2}\\-[\\d]{2}\\-[\\d]{4}:[\\d]{2}:[\\d]{2}:[\\d]{2}")
        return pattern.matches(input)
    }

    fun processHistoryMessage(HistoryMesages: ArrayList<HistoryMessage>, isHistoryFetch: Boolean) {
        Timber.A(TAG);
        Timber.h("HistoryFetchTest : before Processing ${HistoryMesages.size}");
        val entries_DAO = ArrayList<MessageEntry>()
        val groupEntries_DAO = ArrayList<MessageEntry>()

        Timber.A(TAG)
        Timber.h("ProcessorThread: count: " + HistoryMesages.size)
        // Destructures each HistoryMessage by component position, with underscores skipping
        // components, so reordering the data class's properties silently changes which value lands
        // in each name here.
        for ((callId, _, futureTimestamp, fromTag, _, getGroupId, _, getMessage, from, getTo, getReceivedAt, getItelInfo, getStatus, getEcnt, getBrn) in HistoryMesages) {
            if(isHistoryFetch) {
                // The other party is the recipient when this user sent the message, otherwise the
                // sender; it keys the duplicate check together with received time and group id.
                var otherUser = if(from == username) getTo else from
                var alreadyGot = WebSocketManager.getImHistoryFetchListener()!!.alreadyGotFromMainHistory(getReceivedAt, getGroupId, otherUser);
                if (alreadyGot) continue;
            }

            // a message already in the local db only gets its delivery status and deleted state updated
            val reload = WebSocketManager.getImHistoryFetchListener()!!.isMessageAlreadyInDb(callId);
            if (reload) {
                val status: Short = getDeliveryStatus(getStatus);
                WebSocketManager.getImHistoryFetchListener()!!.updateDeliveryStatus(callId, status)
                // An edit count of -1 is treated as a deletion of the stored message.
                if(getEcnt == -1) {
                    WebSocketManager.getImHistoryFetchListener()!!.markAsDeleted(callId)
                }

                continue;
            }

            try {
                var entry = HistoryEntry();
                entry.fromUser = from;
                entry.toUser = getTo;
                entry.message = getMessage;
                entry.timestamp = getReceivedAt;
                entry.status = getStatus;
                entry.groupId = getGroupId.toString();
                entry.callId = callId;
                entry.itelInfo = getItelInfo ?: "";
                entry.fromTag = fromTag;
                // This check runs after the entry is built, so a skipped message still costs the
                // field copies but is never stored.
                if (isDeletedUser(from) || isDeletedUser(getTo)) continue



                Timber.A(TAG)
                Timber.h("Handle e2e=1 : " + entry.itelInfo.contains("e2e=1"));

                if (entry.itelInfo.contains("e2e=1")) {
                    // End-to-end messages with status 4 or 5, or sent by this user, are skipped
                    // without decryption or storage.
                    if(getStatus == 4 || getStatus == 5 || from == username) {
                        Timber.A(TAG)
                        Timber.h("status: " + getStatus);
                        continue;
                    }

                    // A positive group id selects the group key path, for example group 12 is
                    // decrypted with "12"; zero or negative ids use the single-user path.
                    if (getGroupId > 0) {
                        Timber.A(TAG)
                        Timber.h("Decrypt group e2e message");
                        val decryptedMessage =
                            WebSocketManager.getImHistoryFetchListener()!!.getDecryptedMessageForGroup(entry.message, getGroupId.toString());
                        entry.message = decryptedMessage;
                    } else {
                        Timber.A(TAG)
                        Timber.h("Decrypt single e2e message");
                        val decryptedMessage =
                            WebSocketManager.getImHistoryFetchListener()!!.getDecryptedMessageForUser(entry.message);
                        entry.message = decryptedMessage
                    }
                }

                entry.editCount = getEcnt;
                // A future timestamp is kept only while it is still ahead of the current clock;
                // otherwise the entry keeps its default.
                if (futureTimestamp > System.currentTimeMillis()) {
                    entry.futureTimestamp = futureTimestamp;
                }
                entry.burnAfterInSecond = getBrn;
                if (entry.itelInfo.contains("multicast=1"))
                    entry.isMultiCast = 1;
                // The converters may return null, in which case the message is dropped without
                // error.
                if (getGroupId > 0) {
                    val GroupRegEntry = historyFetchingUtil.getGroupMessageEntry(entry, username)
                    if (GroupRegEntry != null) groupEntries_DAO.add(GroupRegEntry)
                } else {
                    val RegEntry = historyFetchingUtil.getMessageEntry(entry, username)
                    if (RegEntry != null) entries_DAO.add(RegEntry)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        Timber.A(TAG)
        Timber.h("HistoryFetchTest : After Processing ${entries_DAO.size} ${groupEntries_DAO.size}")
        val fetchListener = WebSocketManager.getImHistoryFetchListener()!!
        // Both lists are handed over even when empty.
        fetchListener.CreateHistoryFetchMessageForUser(entries_DAO);
        fetchListener.CreateHistoryFetchMessageForGroup(groupEntries_DAO);
    }

    companion object {
        private const val TAG = "IMHistoryResHandler";

        private val historyMessages = ArrayBlockingQueue<ArrayList<HistoryMessage>>(1000)
        /**
         * Assigned by the instance initialiser, so reading it before historyHandler is first
         * accessed throws UninitializedPropertyAccessException.
         */
        lateinit var historyFetchingUtil: IMHistoryFetchingUtil;
        @Volatile
        private var historyHandlerInstance: IMHistoryResponseHandler? = null;

        val historyHandler: IMHistoryResponseHandler
            get() {
                if (historyHandlerInstance == null) {
                    synchronized(IMHistoryResponseHandler::class.java) {
                        if (historyHandlerInstance == null) {
                            historyHandlerInstance = IMHistoryResponseHandler()
                        }
                    }
                }

                return historyHandlerInstance!!
            }

    }

    init {
        historyFetchingUtil = IMHistoryFetchingUtil();
    }

    /**
     * Public API of this handler: stores the username and schedules
     * the processing of the given messages on the executor.
     */
    fun addHistoryMessage(messages: ArrayList<HistoryMessage>, username: String, isHistoryFetch: Boolean) {
        this.username = username;
        Timber.A(TAG)
        Timber.h("addHistoryMessage: count: " + messages.size)
        Executor.ex { processHistoryMessage(messages, isHistoryFetch) }
    }

    /**
     * Maps the server status code to the stored delivery value. Codes 1 and 2 share a value, as do
     * 4 and 5, and 8 or any unlisted code yields 0; for example, status 2 gives 200.
     */
    private fun getDeliveryStatus(status: Int): Short
    {
        when(status)
        {
            0 -> { return 100; }
            1 -> { return 200; }
            2 -> { return 200; }
            3 -> { return 404; }
            4 -> { return 3210; }
            5 -> { return 3210; }
            6 -> { return 2; }
            7 -> { return 7347; }
            9 -> { return 4137; }
            else -> { return 0; }
        }
    }
}
