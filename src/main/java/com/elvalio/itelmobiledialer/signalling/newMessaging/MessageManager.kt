/*
 * Keeps an in-memory table of chat messages keyed by SIP Call-ID, builds outgoing SIP requests and
 * replies from it, and parses received packets back into it. Outgoing text enters through
 * sendMessage or editMessage, which cut it into parts with splitMessage, save each part with
 * updateMessage and wake the sender thread; each send attempt then goes through retransmit, which
 * serializes a stored message into a packet. Received packets go to parseIncoming, which reads the
 * headers, decrypts end-to-end bodies when keys exist, merges the result into the table through
 * buildMessage and then branches on the mapped message type. The table, the multipart reassembly
 * store and the receipt dedupe lists are shared by both directions. The table must be loaded by
 * loadState before buildMessage, updateMessage or storeMessage run, because they dereference it
 * with !!.
 */
package com.elvalio.itelmobiledialer.signalling.newMessaging

import vdr.BackgroundTask
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import androidx.camera.camera2.internal.ChatRetryAlarm
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import chat.ChatRelay
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.db.repo.SubscriberRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable
import com.elvalio.itelmobiledialer.e2eencryption.End2EndEncryption
import com.elvalio.itelmobiledialer.imbackend.ImTask
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase
import com.elvalio.itelmobiledialer.sdkdb.entities.SDKMessageEntry
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus
import com.elvalio.itelmobiledialer.signalling.data.MessageType
import com.elvalio.itelmobiledialer.signalling.message.Message
import com.elvalio.itelmobiledialer.signalling.message.MessageInfo
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray
import com.elvalio.logger.Timber
import iterators.StringFormatter
import keys.OwnKeys
import upload.LongMessageUploader
import app.util3.AppHelper
import app.util3.ChatUtils
import messaging.MessageStore
import app.dialer.tasks.PendingDbTask
import app.dialer.tasks.MaintenanceTask
import app.dialer.tasks.GroupOrMessageTask
import util.SdkUtil
import worker.BackgroundWorker
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import androidx.room.RoomSQLiteQuery

/**
 * Built through getInstance. Construction loads the stored table and multipart store, schedules a
 * delayed post on the alarm handler when SIP credentials are set, and resets retry counters left
 * at the cap.
 */
class MessageManager(@JvmField val context: Context, @JvmField val sipProvider: SIPProvider) {

    @JvmField
    val pendingQueue = LinkedBlockingQueue<QueuedMessage>()

    @JvmField
    var spareThread: MessageQueueThread? = null

    @JvmField
    val executor: ExecutorService = Executors.newFixedThreadPool(2)

    /**
     * Read-receipt keys already reported, made of the trimmed Call-ID, the edit count and a peer
     * user concatenated, so a repeated seen notice for the same edit is passed on once. Entries
     * are only ever added.
     */
    @JvmField
    val readKeys = ArrayList<String>()

    /**
     * Keys of Call-ID, edit count, whether a group ID is set, and delivery status; the Successful
     * delivery update for a message is pushed to the provider at most once per key.
     */
    @JvmField
    val ackKeys = ArrayList<String>()

    /**
     * Delivered-receipt keys: Call-ID, the reporting user (or the receiver when no user field
     * arrived), delivery time and edit count.
     */
    @JvmField
    val deliveryKeys = ArrayList<String>()

    /**
     * Seen-receipt keys built the same way as the delivered keys, checked in parseIncoming's
     * receipt branches.
     */
    @JvmField
    val seenKeys = ArrayList<String>()

    /**
     * Reassembly store for received multipart texts; persistMultiPartMessages serializes it to
     * MULTIPART_MESSAGE_MAP.txt and loadState reads it back, with an empty instance as the
     * fallback.
     */
    @JvmField
    var multiPartMessages: MultiPartMessages? = null

    /**
     * Woken by wakeSender, which replaces it with a freshly started MessageQueueThread whenever
     * the current one is not alive.
     */
    @JvmField
    var senderThread: MessageQueueThread? = null

    /**
     * Set to true by wakeSender before it notifies; volatile so the write is visible to the sender
     * thread.
     */
    @JvmField
    @Volatile
    var notifyPending = false

    /**
     * Pre-incremented for every outgoing part built here, so the first part after start gets CSeq
     * 1 and later parts keep increasing; retransmit only invents a number for a message still at
     * 0.
     */
    @JvmField
    var sequenceCounter = 0

    companion object {
        @JvmField
        @Volatile
        var messageMap: ConcurrentHashMap<String, Message>? = null

        @JvmField
        var instance: MessageManager? = null

        /**
         * Creates the single manager on first use and runs loadState on it; synchronized so
         * concurrent first calls still build one instance. Later calls return the existing manager
         * and ignore the context and provider they pass.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, sipProvider: SIPProvider): MessageManager {
            if (instance == null) {
                instance = MessageManager(context, sipProvider)
                instance!!.loadState()
            }
            return instance!!
        }

        /**
         * Merges header values into the message stored under callId, or builds a new one without
         * putting it in the table; callers insert it with storeMessage or updateMessage. The first
         * argument becomes the from-user and the second the user. On a merge, blank strings and
         * empty buffers leave stored values alone, while type, status, sequence number, group
         * name, members and group type are never changed, so callers that need a new type set it
         * afterwards.
         */
        @JvmStatic
        fun buildMessage(receiverIMSI: String, senderIMSI: String, fromTag: String,
                         toTag: String, branch: String, callId: String,
                         msgContent: ByteArray, timeStamp: Long, sequenceNumber: Int,
                         messageType: MessageType, messageStatus: MessageStatus?,
                         groupId: String, groupName: String, groupMembers: String,
                         groupType: String, editCount: Int, e2e: Int, isDecrypted: Boolean,
                         ocid: String, orgmessage: ByteArray, msgOriginator: String,
                         qcid: String, qMIMEType: String, burnTimeMills: Long,
                         sendOriginalTimestampFlagInShort: Short,
                         multicastInShort: Short, BroadCastId: Long, oldTimeStamp: Long): Message {

            // Already exists: update fields and return
            if (messageMap!!.containsKey(callId)) {
                // The object returned from the table is the stored instance itself, so each setter
                // below changes the stored message at once, before the caller decides anything.
                val m = messageMap!![callId]!!
                m.setUser(senderIMSI)
                m.setFromUser(receiverIMSI)
                m.setToTag(toTag)
                m.setFromTag(fromTag)
                m.setBranch(branch)
                // e2e may rise but never drops: stored 1 with an incoming 0 stays 1; stored 0 with
                // an incoming 1 becomes 1.
                if (e2e >= m.getE2E()) {
                    m.setE2E(e2e)
                }
                if (!TextUtils.isEmpty(qcid)) m.setQcid(qcid)
                if (orgmessage.length > 0) m.setOrgmessage(orgmessage)
                if (!TextUtils.isEmpty(ocid)) m.setOcid(ocid)
                if (!TextUtils.isEmpty(msgOriginator)) m.setMsgOriginator(msgOriginator)
                if (!TextUtils.isEmpty(qMIMEType)) m.setqMIMEType(qMIMEType)
                if (groupId.length != 0) m.setGroupId(groupId)
                // Content and its decrypted flag are replaced together and only when the packet
                // carried a body, so a receipt or ACK with Content-Length 0 keeps the text of the
                // message it refers to.
                if (msgContent.length > 0) {
                    m.setMsgContent(msgContent)
                    m.isDecrypted = isDecrypted
                }
                // Any non-zero edit count, including -1 which parseIncoming treats as a deletion,
                // overwrites the stored count and reapplies both user fields.
                if (editCount != 0) {
                    m.setEditCount(editCount)
                    m.setUser(senderIMSI)
                    m.setFromUser(receiverIMSI)
                }
                if (messageType == MessageType.IM_SEEN_RECV) {
                    m.setUser(senderIMSI)
                    m.setFromUser(receiverIMSI)
                }
                // Only a positive burn time is copied; parseIncoming passes -1 when the burn-after
                // header is absent, which keeps the stored value.
                if (burnTimeMills > 0L) m.setBurnTimerMillis(burnTimeMills)
                // Timestamps, multicast and broadcast ID are overwritten unconditionally, even
                // with the defaults parseIncoming uses for absent headers (old timestamp 0,
                // broadcast ID -1).
                m.setTimeStamp(timeStamp)
                m.setOldTimeStamp(oldTimeStamp)
                m.setMulticast(multicastInShort)
                m.setBroadCastID(BroadCastId)
                // Every merge sets the retry counter back to 0, so retransmit's limit of 16
                // attempts starts again from this point.
                m.retransmissionCount = 0L
                return m
            }

            // New message
            val m = Message()
            // A new message takes every field as given, including an empty group type or member
            // list and e2e 0; only the quote, original-message, OCID, originator, MIME type, group
            // ID and group name fields still require a non-blank value.
            m.setCallID(callId)
            m.setFromUser(receiverIMSI)
            m.setFromTag(fromTag)
            m.setMsgContent(msgContent)
            m.setSequenceNumber(sequenceNumber)
            m.setTimeStamp(timeStamp)
            m.setOldTimeStamp(oldTimeStamp)
            m.setToTag(toTag)
            m.setMsgType(messageType)
            m.setBranch(branch)
            m.setUser(senderIMSI)
            m.setGroupType(groupType)
            m.setEditCount(editCount)
            m.setE2E(e2e)
            m.isDecrypted = isDecrypted
            m.setBurnTimerMillis(burnTimeMills)

            if (!TextUtils.isEmpty(qcid)) m.setQcid(qcid)
            if (orgmessage.length > 0) m.setOrgmessage(orgmessage)
            if (!TextUtils.isEmpty(ocid)) m.setOcid(ocid)
            if (!TextUtils.isEmpty(msgOriginator)) m.setMsgOriginator(msgOriginator)
            if (!TextUtils.isEmpty(qMIMEType)) m.setqMIMEType(qMIMEType)

            m.setSendOriginalTimestampFlag(sendOriginalTimestampFlagInShort)
            if (groupId.length != 0) m.setGroupId(groupId)
            if (groupName.length != 0) m.setGroupName(groupName)
            m.setGroupMembers(groupMembers)
            // A null status leaves the Message default in place.
            if (messageStatus != null) m.setMsgStatus(messageStatus)
            m.setMulticast(multicastInShort)
            m.setBroadCastID(BroadCastId)
            m.retransmissionCount = 0L
            return m
        }

        /**
         * Builds a Call-ID from System.nanoTime with its first six characters dropped, then the
         * SIP user name, then the current time divided by 1000. Example: nanoTime 987654321012 →
         * "321012", user "55", time 7000 → "321012557". Throws StringIndexOutOfBoundsException if
         * nanoTime prints fewer than six digits.
         */
        @JvmStatic
        fun generateCallId(sipUser: String): String {
            return System.nanoTime().toString().substring(6) + sipUser + SdkUtil.currentTime() / 1000
        }

        /**
         * Fills a SendState from a message: sender is the message's own Call-ID and callId is the
         * argument. One-to-one messages put the from-user in contact with an empty destination;
         * group messages leave contact empty and put the group ID in destination.
         */
        @JvmStatic
        fun buildNotification(message: Message, callId: String?): SendState {
            val state = SendState()
            state.sender = message.getCallID()
            state.callId = callId
            if (TextUtils.isEmpty(message.getGroupId())) {
                state.contact = message.getFromUser()
                state.destination = ""
            } else {
                state.contact = ""
                state.destination = message.getGroupId()
            }
            // The "n/m" part label is split so status holds the part number and retryCount the
            // total: "2/3" gives 2 and 3. A label without '/' throws IndexOutOfBoundsException and
            // non-digits throw NumberFormatException; single messages use 1 and 1.
            if (message.isMultiPart()) {
                val parts = message.multiPartNumber.split("/")
                state.status = parts[0].toInt()
                state.retryCount = parts[1].toInt()
            } else {
                state.status = 1
                state.retryCount = 1
            }
            state.sentFlag = 1
            state.state = 1
            state.timestamp = message.getTimeStamp()
            state.body = message.getMsgContent().toString()
            return state
        }

        /**
         * Cuts a message into byte chunks of at most 200 bytes when e2e is 1 and 500 otherwise,
         * keeping multi-byte UTF-8 characters whole. The do-while yields at least one part, so an
         * empty message gives one empty part and callers can always read index 0. Example without
         * e2e: 1200 ASCII bytes → parts of 500, 500 and 200; exactly 500 bytes → one part, since
         * the last-part test uses >=.
         */
        @JvmStatic
        fun splitMessage(msg: ByteArray, e2e: Int): ArrayList<ByteArray> {
            val maxSize = if (e2e == 1) 200 else 500

            val msgBytes = msg.bytes
            val parts = ArrayList<ByteArray>()
            var offset = 0
            var needsPFilePrefix = false
            var isLastPart: Boolean

            do {
                val chunkSize: Int
                // The chunk that reaches or passes the end of the bytes is the last part and takes
                // whatever remains.
                if (offset + maxSize >= msgBytes.size) {
                    chunkSize = msgBytes.size - offset
                    isLastPart = true
                } else {
                    chunkSize = maxSize
                    isLastPart = false
                }

                val chunk = ByteArray(msgBytes, offset, chunkSize)
                val chunkText = chunk.toString()

                // Detect the inline-file marker on the very first part
                if (offset == 0 && chunkText.startsWith("sendFILE:{{{")) {
                    needsPFilePrefix = true
                }

                // REPORT makes decode throw on malformed or unmappable input instead of
                // substituting a replacement character; that exception is what drives the trimming
                // loop below.
                val decoder = Charset.forName("UTF-8").newDecoder()
                decoder.onMalformedInput(CodingErrorAction.REPORT)
                decoder.onUnmappableCharacter(CodingErrorAction.REPORT)

                // Last parts and chunks whose text is 25 characters or fewer are added as they
                // are, without the UTF-8 check.
                if (!isLastPart && chunkText.length > 25) {
                    // Shortens the chunk one byte at a time (at most 20 times) until it decodes as
                    // valid UTF-8, so a multi-byte character is not split between two parts.
                    val trimmedChunk = ByteArray(chunk)
                    var retriesLeft = 20
                    var decodedBuf: CharBuffer? = null
                    var decoded = false

                    // Each failed decode drops one trailing byte; with retriesLeft running from 20
                    // down to 0 the loop makes up to 21 attempts. Example: a chunk ending in the
                    // first two bytes of a three-byte character fails twice and decodes after
                    // those two bytes are dropped.
                    while (!decoded && retriesLeft >= 0) {
                        try {
                            decodedBuf = decoder.decode(ByteBuffer.wrap(trimmedChunk.bytes))
                            decoded = true
                        } catch (e: Exception) {
                            retriesLeft--
                            trimmedChunk.length--
                        }
                    }

                    // If no attempt decoded, the untrimmed chunk is used as text.
                    val piece = if (decodedBuf == null) chunk.toString() else decodedBuf.toString()
                    parts.add(ByteArray(piece))
                    // The offset moves by the byte size of the decoded text, so bytes trimmed off
                    // this chunk become the start of the next part instead of being lost.
                    offset += piece.toByteArray().size
                    Timber.i("Part: ${parts.size} message: $piece")
                } else {
                    parts.add(chunk)
                    offset += chunk.length
                    Timber.i("Part: ${parts.size} message: $chunkText")
                }
            } while (!isLastPart)

            // The second part of a two-part file message is marked with a "p_file" prefix.
            if (needsPFilePrefix && parts.size == 2) {
                val filePart = "p_file" + parts[1].toString()
                parts.removeAt(1)
                parts.add(ByteArray(filePart))
            }

            return parts
        }
    }

    /**
     * Loads stored state, guarantees a non-null table and multipart store, and creates the sender
     * thread object without starting it; wakeSender starts a replacement the first time it runs.
     */
    init {
        loadState()
        if (messageMap == null) messageMap = ConcurrentHashMap()
        if (multiPartMessages == null) multiPartMessages = MultiPartMessages()

        Timber.i("Retrieved Size:" + multiPartMessages!!.map.size())
        senderThread = MessageQueueThread(this, 1)

        // The delayed post is scheduled only once a SIP user name and domain are both configured.
        if (!TextUtils.isEmpty(SIPProvider.config.appData.getSipInfo().userName)
            && !TextUtils.isEmpty(SIPProvider.config.appData.getSipInfo().domain)
        ) {
            val iTelAlarmManager = ChatRetryAlarm.i(sipProvider.alarmContext)
            val mainHandler = iTelAlarmManager.e_2 as Handler
            val imAckRunnable = iTelAlarmManager.f as BackgroundTask
            // Removing pending callbacks first leaves at most one queued run of this runnable on
            // the handler, however often construction happens; it then fires after 3000 ms.
            mainHandler.removeCallbacks(imAckRunnable)
            mainHandler.postDelayed(imAckRunnable, 3000L)
        }
        // Messages that reached the retry cap earlier get their counter set back to 0 here.
        resetRetransmissionCount()
    }

    /**
     * Rebuilds the table from the messages table and the multipart store from its private file.
     * Before reading, it runs the call-record DAO's shared delete-all statement in a transaction;
     * the statement is released in finally so the shared handle goes back to the DAO even when the
     * delete throws.
     */
    fun loadState() {
        val deleteDao = SDKDatabase.getInstance().getCallRecordDao()
        val deleteDb: RoomDatabase = deleteDao.db
        deleteDb.assertNotSuspendingTransaction()
        val deleteAllStatement: SharedSQLiteStatement = deleteDao.deleteAllStatement
        val deleteStatement = deleteAllStatement.acquire()
        deleteDb.beginTransaction()
        try {
            deleteStatement.executeUpdateDelete()
            deleteDb.setTransactionSuccessful()
        } finally {
            deleteDb.endTransaction()
            deleteAllStatement.release(deleteStatement)
        }

        val queryDao = SDKDatabase.getInstance().getCallRecordDao()
        // The query has no bind arguments; it is released together with closing the cursor in the
        // finally block below.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM messages", 0)
        val queryDb: RoomDatabase = queryDao.db
        queryDb.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(queryDb, query, false)
        val entries: ArrayList<SDKMessageEntry>
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if any of these columns is
            // absent, before a single row is read.
            val callIdIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "callID")
            val fromUserIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "fromUser")
            val userIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "user")
            val branchIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "branch")
            val fromTagIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "fromTag")
            val toTagIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "toTag")
            val msgContentIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "msgContent")
            val groupIdIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "groupId")
            val groupNameIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "groupName")
            val groupTypeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "groupType")
            val filePathIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "filePath")
            val groupMembersIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "groupMembers")
            val timeStampIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "timeStamp")
            val sendInFutureTimeStampIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "sendInFutureTimeStamp")
            val oldTimeStampIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "oldTimeStamp")
            val editCountIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "editCount")
            val e2eIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "e2E")
            val sequenceNumberIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "sequenceNumber")
            val successfulIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "successful")
            val msgTypeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "msgType")
            val msgStatusIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "msgStatus")
            val multiPartIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "multiPart")
            val multiPartNumberIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "multiPartNumber")
            val decryptedIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "decrypted")
            val ocidIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "ocid")
            val orgmessageIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "orgmessage")
            val qcidIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "qcid")
            val qMIMETypeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "qMIMEType")
            val msgOriginatorIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "msgOriginator")
            val lastSentTimeIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "lastSentTime")
            val multicastIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "multicast")
            val broadCastIdIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "broadCastID")
            val confideChatIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "confideChat")
            val confideFileNameIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "confideFileName")
            val sendOriginalTimestampFlagIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "sendOriginalTimestampFlag")
            val retransmissionCountIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "retransmissionCount")
            val burnTimerMillisIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "burnTimerMillis")
            val fullMessageAvailableIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "fullMessageAvailable")
            val isMultipartLongIndex = androidx.room.util.getColumnIndexOrThrow(cursor, "isMultipartLong")
            entries = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val entry = SDKMessageEntry()
                // Text columns map SQL NULL to null; numeric columns are read with the plain
                // Cursor getters, and flags stored as integers become true for any non-zero value.
                entry.callID = if (cursor.isNull(callIdIndex)) null else cursor.getString(callIdIndex)
                entry.fromUser = if (cursor.isNull(fromUserIndex)) null else cursor.getString(fromUserIndex)
                entry.user = if (cursor.isNull(userIndex)) null else cursor.getString(userIndex)
                entry.branch = if (cursor.isNull(branchIndex)) null else cursor.getString(branchIndex)
                entry.fromTag = if (cursor.isNull(fromTagIndex)) null else cursor.getString(fromTagIndex)
                entry.toTag = if (cursor.isNull(toTagIndex)) null else cursor.getString(toTagIndex)
                entry.msgContent = if (cursor.isNull(msgContentIndex)) null else cursor.getString(msgContentIndex)
                entry.groupId = if (cursor.isNull(groupIdIndex)) null else cursor.getString(groupIdIndex)
                entry.groupName = if (cursor.isNull(groupNameIndex)) null else cursor.getString(groupNameIndex)
                entry.groupType = if (cursor.isNull(groupTypeIndex)) null else cursor.getString(groupTypeIndex)
                entry.filePath = if (cursor.isNull(filePathIndex)) null else cursor.getString(filePathIndex)
                entry.groupMembers = if (cursor.isNull(groupMembersIndex)) null else cursor.getString(groupMembersIndex)
                entry.timeStamp = cursor.getLong(timeStampIndex)
                entry.sendInFutureTimeStamp = cursor.getLong(sendInFutureTimeStampIndex)
                entry.oldTimeStamp = cursor.getLong(oldTimeStampIndex)
                entry.editCount = cursor.getInt(editCountIndex)
                entry.e2E = cursor.getInt(e2eIndex)
                entry.sequenceNumber = cursor.getInt(sequenceNumberIndex)
                entry.successful = cursor.getInt(successfulIndex) != 0
                // Type and status are stored by name and turned back into enums by their lookup
                // helpers, which get null for a NULL column.
                entry.msgType = MessageType.getTypeFromName(
                    if (cursor.isNull(msgTypeIndex)) null else cursor.getString(msgTypeIndex))
                entry.msgStatus = MessageStatus.getStatusFromName(
                    if (cursor.isNull(msgStatusIndex)) null else cursor.getString(msgStatusIndex))
                entry.multiPart = cursor.getInt(multiPartIndex) != 0
                entry.multiPartNumber = if (cursor.isNull(multiPartNumberIndex)) null else cursor.getString(multiPartNumberIndex)
                entry.decrypted = cursor.getInt(decryptedIndex) != 0
                entry.ocid = if (cursor.isNull(ocidIndex)) null else cursor.getString(ocidIndex)
                entry.orgmessage = if (cursor.isNull(orgmessageIndex)) null else cursor.getString(orgmessageIndex)
                entry.qcid = if (cursor.isNull(qcidIndex)) null else cursor.getString(qcidIndex)
                entry.qMIMEType = if (cursor.isNull(qMIMETypeIndex)) null else cursor.getString(qMIMETypeIndex)
                entry.msgOriginator = if (cursor.isNull(msgOriginatorIndex)) null else cursor.getString(msgOriginatorIndex)
                entry.lastSentTime = cursor.getLong(lastSentTimeIndex)
                entry.multicast = cursor.getShort(multicastIndex)
                entry.broadCastID = cursor.getLong(broadCastIdIndex)
                entry.confideChat = cursor.getInt(confideChatIndex) != 0
                entry.confideFileName = if (cursor.isNull(confideFileNameIndex)) null else cursor.getString(confideFileNameIndex)
                entry.sendOriginalTimestampFlag = cursor.getShort(sendOriginalTimestampFlagIndex)
                entry.retransmissionCount = cursor.getLong(retransmissionCountIndex)
                entry.burnTimerMillis = cursor.getLong(burnTimerMillisIndex)
                entry.fullMessageAvailable = cursor.getInt(fullMessageAvailableIndex)
                entry.isMultipartLong = cursor.getInt(isMultipartLongIndex) != 0
                entries.add(entry)
            }
        } finally {
            cursor.close()
            query.release()
        }

        // Rows are keyed by callID: a later row with the same callID replaces an earlier one, and
        // a NULL callID throws on the !! and aborts the load. The new map is assigned only after
        // it is full, so readers never see a partly built table.
        val activeMessageMap = ConcurrentHashMap<String, Message>()
        for (entry in entries) {
            activeMessageMap[entry.callID!!] = entry.toMessage()
        }
        messageMap = activeMessageMap

        try {
            // The file lives in the app's private files directory; on a first run it does not
            // exist and the open throws FileNotFoundException, which is an IOException.
            val inputStream = ObjectInputStream(context.openFileInput("MULTIPART_MESSAGE_MAP.txt"))
            multiPartMessages = inputStream.readObject() as MultiPartMessages?
            inputStream.close()
        } catch (e: IOException) {
            e.message
            Timber.e(e)
        } catch (e: Exception) {
            e.message
            Timber.e(e)
            return
        }

        // Guarantees non-null values after a read that succeeded or failed with I/O, including a
        // file that deserializes to null.
        if (messageMap == null) messageMap = ConcurrentHashMap()
        if (multiPartMessages == null) multiPartMessages = MultiPartMessages()
    }

    /**
     * Replaces the contents of messages with one outgoing IM_EDIT message per chunk in strings.
     * The senderIMSI argument is used as the base Call-ID (editMessage passes the original
     * Call-ID): with several chunks its last two characters are cut off and a two-digit part index
     * appended. Example: base "xyz05" with 3 chunks → xyz00, xyz01, xyz02 labelled 1/3, 2/3, 3/3.
     */
    fun buildMultiPartMessages(
        strings: ArrayList<ByteArray>, messages: ArrayList<Message>,
        receiverIMSI: String, senderIMSI: String?, timeStamp: Long,
        editCount: Int, isGroup: Boolean, e2e: Int, orgmessage: ByteArray?,
        msgOriginator: String?, qcid: String?, qMIMEType: String?, filePath: String?,
        burnTimeMills: Long, multicastInShort: Short,
    ) {
        // Clearing first drops anything the caller already put in the list; editMessage saves its
        // leftover-part messages with updateMessage before calling here, so those remain in the
        // table.
        messages.clear()
        val mainCallId = if (strings.size > 1)
            senderIMSI!!.substring(0, senderIMSI.length - 2)
        else
            senderIMSI
        var number = 0

        for (splittedMessage in strings) {
            val message = Message()
            if (strings.size > 1) {
                // number is 0-based and raised only after the Call-ID is set, so the suffix is one
                // less than the part label; indexes of 10 and above are written without padding.
                message.setCallID(if (number <= 9) "${mainCallId}0$number" else "$mainCallId$number")
            } else {
                message.setCallID(mainCallId)
            }
            Timber.w("liszr sz : ${messages.size}${message.getCallID()} $splittedMessage")

            message.setFromUser(SIPProvider.getUserName())
            var fromTag = MessageStore.getFromTag(message.getCallID())
            // The fallback from-tag is the Call-ID's hashCode in decimal with its first character
            // removed: -12345 gives 12345, and 12345 gives 2345.
            if (TextUtils.isEmpty(fromTag)) fromTag = ("" + message.getCallID().hashCode()).substring(1)
            message.setFromTag(fromTag)

            message.setMsgContent(splittedMessage)
            message.setMsgStatus(MessageStatus.IM_SEND_TRYING)
            message.setMsgType(MessageType.IM_EDIT)
            // The counter is shared, so parts of successive sends keep getting larger CSeq values.
            message.setSequenceNumber(++sequenceCounter)
            message.setTimeStamp(timeStamp)

            message.setEditCount(editCount)
            message.setE2E(e2e)
            message.setIsConfideChat(0)
            message.setToTag(sipProvider.localTag.toString())
            message.setUser(receiverIMSI)
            message.setFilePath(filePath)
            message.setBurnTimerMillis(burnTimeMills)

            // Each part's OCID is its own Call-ID, which retransmit sends in the info header.
            message.setOcid(message.getCallID())
            if (isGroup) message.setGroupId(receiverIMSI)
            if (!TextUtils.isEmpty(msgOriginator))
                message.setMsgOriginator(msgOriginator)
            else
                message.setMsgOriginator(message.getFromUser())
            if (orgmessage != null && orgmessage.length > 0) message.setOrgmessage(orgmessage)
            if (!TextUtils.isEmpty(qcid)) message.setQcid(qcid)
            if (!TextUtils.isEmpty(qMIMEType)) message.setqMIMEType(qMIMEType)
            message.setMulticast(multicastInShort)

            // This marker in the chunk text flags the part as zipped long content.
            if (splittedMessage.toString().contains("{{text/plain}},zipped{{true}}"))
                message.setMultipartLong(true)

            // The branch is a fixed prefix plus random digits, made fresh per part so each request
            // carries its own Via branch; retransmit reuses it on every resend.
            val branch = ByteArray()
            branch.append("z-andrd-21584")
            SIPProvider.appendRandomDigits(branch)
            message.setBranch(branch.toString())

            if (strings.size > 1) {
                message.multiPart = true
                ++number
                message.multiPartNumber = number.toString() + "/" + strings.size
            }

            messages.add(message)
        }
    }

    /**
     * Hands the message's timestamp, user and group ID to ChatRelay.negotiateRelay. sendMessage
     * and editMessage call this once per send, passing a clone of the first part whose content
     * joins every part.
     */
    fun dispatchOutgoing(message: Message) {
        val from = message.user
        val main = message.groupId
        ChatRelay.negotiateRelay(message.timeStamp, from, main)
        val iterator = sipProvider.messageListeners.iterator()
        while (iterator.hasNext()) {
            throw StringFormatter.failNext(iterator)
        }
    }

    /**
     * Receiving counterpart, called from parseIncoming for a new text or an edit with a changed
     * count, after its SendState has been queued.
     */
    fun dispatchIncoming(message: Message) {
        val from = message.user
        val main = message.groupId
        ChatRelay.negotiateRelay(message.timeStamp, from, main)
        val iterator = sipProvider.messageListeners.iterator()
        while (iterator.hasNext()) {
            throw StringFormatter.failNext(iterator)
        }
    }

    /**
     * Serializes one stored message into a SIP packet and sends it when registered. Counts above
     * 15 stop it, and the count is raised before the type checks, so starting from 0 at most 16
     * calls get past the cap, including calls that then return for an unusable type. Example:
     * count 15 → allowed and raised to 16; the next call returns at once.
     */
    fun retransmit(msg: Message) {
        Timber.i("Retransmission Count:" + msg.retransmissionCount)
        val retransmissionCount = msg.retransmissionCount
        if (retransmissionCount > 15L) return
        msg.retransmissionCount = retransmissionCount + 1L

        // No packet is built for a null or INVALID type, for a message already marked
        // IM_100_TRYING (parseIncoming sets this on case-2 replies), or without a Call-ID.
        if (msg.getMsgType() == null
            || msg.getMsgType() == MessageType.INVALID
            || msg.getMsgType() == MessageType.IM_100_TRYING
            || TextUtils.isEmpty(msg.getCallID())) {
            return
        }

        Timber.i("prepareAndSendMessage Going to send: %s", msg.getMsgContent())

        val sendType = MessageType.IM_SEND
        var userEncrypted: ByteArray? = null
        var orgMsgContent: ByteArray? = null

        // Only these four text types get a body; for every other type userEncrypted stays null and
        // the packet ends with Content-Length 0.
        if (msg.getMsgType() == sendType
            || msg.getMsgType() == MessageType.IM_SEND_IN_FUTURE
            || msg.getMsgType() == MessageType.IM_EDIT
            || msg.getMsgType() == MessageType.IM_FUTURE_EDIT) {

            // Group messages use the group's key pair and one-to-one messages the peer's; the
            // choice depends only on whether a group ID is set.
            if (!TextUtils.isEmpty(msg.getGroupId())) {
                val publicSeedPrivateHolder = GroupRepo.get()
                    .getE2EPublicKeySeedAndPrivateKeyHolderForGroup(msg.getGroupId())
                // Encryption needs both key parts plus e2e 1 on the message. Otherwise the plain
                // content is sent and e2e is forced to 0, which the info header then reports and
                // which also blocks the sender copy below.
                if (!TextUtils.isEmpty(publicSeedPrivateHolder.publicKeySeed) &&
                    !TextUtils.isEmpty(publicSeedPrivateHolder.privateKey) && msg.getE2E() == 1) {
                    val encrypted = End2EndEncryption.encrypt(msg.getMsgContent().bytes,
                        publicSeedPrivateHolder.publicKeySeed, publicSeedPrivateHolder.privateKey)
                    // The buffer is created with size 2000, then its length is set to the
                    // ciphertext size so only the encrypted bytes count as content.
                    userEncrypted = ByteArray(2000)
                    userEncrypted.append(encrypted)
                    userEncrypted.length = encrypted.size
                } else {
                    userEncrypted = msg.getMsgContent()
                    msg.setE2E(0)
                }
            } else {
                val publicSeedPrivateHolder = SubscriberRepo.get()
                    .getE2EPublicKeySeedAndPrivateKeyHolderForBuddy(msg.getUser())
                if (!TextUtils.isEmpty(publicSeedPrivateHolder.publicKeySeed) &&
                    !TextUtils.isEmpty(publicSeedPrivateHolder.privateKey) && msg.getE2E() == 1) {
                    val encrypted = End2EndEncryption.encrypt(msg.getMsgContent().bytes,
                        publicSeedPrivateHolder.publicKeySeed, publicSeedPrivateHolder.privateKey)
                    userEncrypted = ByteArray(2000)
                    userEncrypted.append(encrypted)
                    userEncrypted.length = encrypted.size
                } else {
                    userEncrypted = msg.getMsgContent()
                    msg.setE2E(0)
                }
            }

            // A second copy encrypted with the sender's own keys goes into the original-IM header,
            // only when e2e survived the step above and both own key parts are set.
            if (msg.getE2E() == 1 &&
                !TextUtils.isEmpty(OwnKeys.publicKeySeed) &&
                !TextUtils.isEmpty(OwnKeys.privateKey)) {
                val encrypted = End2EndEncryption.encrypt(msg.getMsgContent().bytes,
                    OwnKeys.publicKeySeed, OwnKeys.privateKey)
                orgMsgContent = ByteArray(2000)
                orgMsgContent.append(encrypted)
                orgMsgContent.length = encrypted.size
            }
        }

        try {
            // ByteArray here is the signalling buffer class imported from sipUtil, not
            // kotlin.ByteArray; the body further down uses the Kotlin type.
            val outgoingMessage = ByteArray(2000)
            val messageType: MessageType = msg.getMsgType()
            val messageStatus: MessageStatus? = msg.getMsgStatus()
            // SwitchMaps.messageType maps each MessageType ordinal to a case number; that same
            // number picks the start line, the To target, the To tag, the CSeq method and the
            // extra headers in the switches below.
            val cases = SwitchMaps.messageType

            // Cases 1, 6, 7 and 8 write a 200 OK status line; the other listed cases write a
            // request line addressed to the message's user at the provider's domain. A case number
            // not listed writes no start line.
            when (cases[messageType.ordinal]) {
                1, 6, 7, 8 -> outgoingMessage.append("SIP/2.0 200 OK\r\n")
                10, 14, 15, 16 -> {
                    outgoingMessage.append("MESSAGE sip:")
                    outgoingMessage.append(msg.getUser())
                    outgoingMessage.append("@")
                    SIPProvider.appendDomain(outgoingMessage)
                    outgoingMessage.append(" SIP/2.0\r\n")
                }
                11 -> {
                    outgoingMessage.append("ACK sip:")
                    outgoingMessage.append(msg.getUser())
                    outgoingMessage.append("@")
                    SIPProvider.appendDomain(outgoingMessage)
                    outgoingMessage.append(" SIP/2.0\r\n")
                }
                12 -> {
                    outgoingMessage.append("SUBSCRIBE sip:")
                    outgoingMessage.append(msg.getUser())
                    outgoingMessage.append("@")
                    SIPProvider.appendDomain(outgoingMessage)
                    outgoingMessage.append(" SIP/2.0\r\n")
                }
                13 -> {
                    outgoingMessage.append("UPDATE sip:")
                    outgoingMessage.append(msg.getUser())
                    outgoingMessage.append("@")
                    SIPProvider.appendDomain(outgoingMessage)
                    outgoingMessage.append(" SIP/2.0\r\n")
                }
                17 -> {
                    outgoingMessage.append("UPDATE sip:")
                    outgoingMessage.append(msg.getUser())
                    outgoingMessage.append("@")
                    SIPProvider.appendDomain(outgoingMessage)
                    outgoingMessage.append(" SIP/2.0\r\n")
                }
                18 -> {
                    outgoingMessage.append("INFO sip:")
                    outgoingMessage.append(msg.getUser())
                    outgoingMessage.append("@")
                    SIPProvider.appendDomain(outgoingMessage)
                    outgoingMessage.append(" SIP/2.0\r\n")
                }
            }

            // Via carries the local address and port with rport; a stored branch is reused so
            // every resend matches the first send, and a random one is made only when none is
            // stored.
            outgoingMessage.append("Via: SIP/2.0/UDP ")
            outgoingMessage.append(sipProvider.localAddress)
            outgoingMessage.append(':')
            outgoingMessage.append(sipProvider.localPort)
            outgoingMessage.append(";rport;branch=")
            if (msg.getBranch().length != 0) {
                outgoingMessage.append(msg.getBranch())
            } else {
                outgoingMessage.append("andrd-ad4bKWMS21584")
                SIPProvider.appendRandomDigits(outgoingMessage)
            }

            outgoingMessage.append("\r\nFrom: ")
            outgoingMessage.append("<sip:")
            outgoingMessage.append(msg.getFromUser())
            outgoingMessage.append("@")
            SIPProvider.appendDomain(outgoingMessage)
            outgoingMessage.append(">;tag=")
            outgoingMessage.append(msg.getFromTag())
            outgoingMessage.append("\r\n")
            outgoingMessage.append("To: <sip:")
            // Cases 10, 12, 13, 17 and 18 address the group ID when one is set and otherwise the
            // user; every other case addresses the user.
            when (cases[messageType.ordinal]) {
                10, 12, 13, 17, 18 -> {
                    if (!TextUtils.isEmpty(msg.getGroupId())) {
                        outgoingMessage.append(msg.getGroupId())
                    } else {
                        outgoingMessage.append(msg.getUser())
                    }
                }
                else -> outgoingMessage.append(msg.getUser())
            }
            outgoingMessage.append("@")
            SIPProvider.appendDomain(outgoingMessage)
            outgoingMessage.append(">")
            // Only cases 1, 6, 7, 8 and 11 echo the stored To tag, and only when it is non-empty.
            when (cases[messageType.ordinal]) {
                1, 6, 7, 8, 11 -> {
                    if (msg.getToTag().length != 0) {
                        outgoingMessage.append(";")
                        outgoingMessage.append("tag=")
                        outgoingMessage.append(msg.getToTag())
                    }
                }
            }

            outgoingMessage.append("\r\n")
            outgoingMessage.append("Call-ID: ")
            outgoingMessage.append(msg.getCallID())
            outgoingMessage.append("\r\n")
            outgoingMessage.append("CSeq: ")
            // A message still at CSeq 0 gets a random value from 100 to 109: the product is
            // truncated to an Int and reduced mod 10 before 100 is added. The value is stored on
            // the message, so later resends keep it.
            if (msg.getSequenceNumber() == 0) {
                val random = (Math.random() * 2.147483647E09).toInt() % 10
                msg.setSequenceNumber(random + 100)
            }
            outgoingMessage.append(msg.getSequenceNumber())

            // Second switch on the same case number writes the CSeq method and the type-specific
            // headers; each case's set of Timestamp, group and edit headers differs as written.
            when (cases[messageType.ordinal]) {
                1 -> {
                    outgoingMessage.append(" MESSAGE\r\n")
                    outgoingMessage.append("Timestamp: ")
                    outgoingMessage.append(msg.getTimeStamp())
                    outgoingMessage.append("\r\n")
                    if (!TextUtils.isEmpty(msg.getGroupId())) {
                        outgoingMessage.append("Event: Group Chat\r\n")
                        outgoingMessage.append("X-GroupID: ").append(msg.getGroupId()).append("\r\n")
                    }
                    // The message's own edit count wins; otherwise the count stored in MessageRepo
                    // for this Call-ID is looked up, and the header is written only when that is
                    // non-zero.
                    if (msg.getEditCount() != 0) {
                        outgoingMessage.append("X-iTelEditCount: ")
                        outgoingMessage.append(msg.getEditCount())
                        outgoingMessage.append("\r\n")
                    } else {
                        val editCount = MessageRepo.get().getEditCount(msg.getCallID())
                        if (editCount != 0) {
                            outgoingMessage.append("X-iTelEditCount: ")
                            outgoingMessage.append(editCount)
                            outgoingMessage.append("\r\n")
                        }
                    }
                }
                6 -> {
                    outgoingMessage.append(" SUBSCRIBE\r\n")
                    outgoingMessage.append("Timestamp: ")
                    outgoingMessage.append(msg.getTimeStamp())
                    outgoingMessage.append("\r\n")
                    if (!TextUtils.isEmpty(msg.getGroupId())) {
                        outgoingMessage.append("Event: Group Chat\r\n")
                        outgoingMessage.append("X-GroupID: ").append(msg.getGroupId()).append("\r\n")
                    }
                }
                7 -> {
                    outgoingMessage.append(" UPDATE\r\n")
                    outgoingMessage.append("Timestamp: ")
                    outgoingMessage.append(msg.getTimeStamp())
                    outgoingMessage.append("\r\n")
                }
                8, 17 -> {
                    outgoingMessage.append(" UPDATE\r\n")
                    outgoingMessage.append("Timestamp: ")
                    outgoingMessage.append(msg.getTimeStamp())
                    outgoingMessage.append("\r\n")
                    if (msg.getEditCount() != 0) {
                        outgoingMessage.append("X-iTelEditCount: ")
                        outgoingMessage.append(msg.getEditCount())
                        outgoingMessage.append("\r\n")
                    } else {
                        val editCount = MessageRepo.get().getEditCount(msg.getCallID())
                        if (editCount != 0) {
                            outgoingMessage.append("X-iTelEditCount: ")
                            outgoingMessage.append(editCount)
                            outgoingMessage.append("\r\n")
                        }
                    }
                }
                10 -> {
                    outgoingMessage.append(" MESSAGE\r\n")
                    if (!TextUtils.isEmpty(msg.getGroupId())) {
                        outgoingMessage.append("Event: Group Chat\r\n")
                        outgoingMessage.append("X-GroupID: ").append(msg.getGroupId()).append("\r\n")
                    }
                    outgoingMessage.append("Timestamp: ")
                    outgoingMessage.append(msg.getTimeStamp())
                    outgoingMessage.append("\r\n")
                    outgoingMessage.append("X-iTelInfo: ")
                    outgoingMessage.append("e2e=").append(msg.getE2E()).append(";")
                    if (msg.getIsConfideChat() == 1) {
                        outgoingMessage.append("CC=").append(msg.getIsConfideChat()).append(";")
                        if (!TextUtils.isEmpty(msg.getConfideFileName())) {
                            outgoingMessage.append("FILE=").append(msg.getConfideFileName()).append(";")
                        }
                    }
                    // A blank OCID is filled with the Call-ID and saved on the message, so later
                    // resends carry the same value.
                    if (TextUtils.isEmpty(msg.getOcid())) {
                        msg.setOcid(msg.getCallID())
                    }
                    outgoingMessage.append("OCID=").append(msg.getOcid()).append(";")
                    if (!TextUtils.isEmpty(msg.getMsgOriginator())) {
                        outgoingMessage.append("msgoriginator=").append(msg.getMsgOriginator()).append(";")
                    }
                    if (!TextUtils.isEmpty(msg.getQcid())) {
                        outgoingMessage.append("QCID=").append(msg.getQcid()).append(";")
                    }
                    if (!TextUtils.isEmpty(msg.getqMIMEType())) {
                        outgoingMessage.append("MIMEtype=").append(msg.getqMIMEType()).append(";")
                    }
                    // The original message is written as its byte length and then its raw bytes;
                    // parseIncoming reads exactly that many bytes after orgmessage=, so separators
                    // inside it do not cut it short.
                    if (msg.getOrgmessage() != null && msg.getOrgmessage().length > 0) {
                        outgoingMessage.append("msglen=").append(msg.getOrgmessage().length).append(";")
                        outgoingMessage.append("orgmessage=").append(msg.getOrgmessage()).append(";")
                    }
                    // multicast is sent only when positive.
                    if (msg.multicast > 0) {
                        outgoingMessage.append("multicast=").append(msg.getMulticast()).append(";")
                    }
                    outgoingMessage.append("\r\n")
                    // The burn-after header is left out for 0 or negative values.
                    if (msg.getBurnTimerMillis() > 0L) {
                        outgoingMessage.append("X-iTelBurnAfter: ")
                        outgoingMessage.append(msg.getBurnTimerMillis())
                        outgoingMessage.append("\r\n")
                    }
                }
                11 -> {
                    outgoingMessage.append(" ACK\r\n")
                    if (!TextUtils.isEmpty(msg.getGroupId())) {
                        outgoingMessage.append("Event: Group Chat\r\n")
                        outgoingMessage.append("X-GroupID: ").append(msg.getGroupId()).append("\r\n")
                    }
                }
                12 -> {
                    outgoingMessage.append(" SUBSCRIBE\r\n")
                    outgoingMessage.append("Timestamp: ")
                    outgoingMessage.append(msg.getTimeStamp())
                    outgoingMessage.append("\r\n")
                    outgoingMessage.append("X-Members: ")
                    val groupMembers = msg.getGroupMembers()
                    // The first member of the semicolon list is removed before sending: "a;b;c"
                    // becomes "b;c".
                    outgoingMessage.append(groupMembers.replace(groupMembers.split(";")[0] + ";", ""))
                    outgoingMessage.append("\r\n")
                    if (msg.getGroupType().length > 0) {
                        outgoingMessage.append("X-iTelGroupType: ").append(msg.getGroupType()).append("\r\n")
                    }
                    outgoingMessage.append("X-iTelInfo: e2e=")
                    outgoingMessage.append(msg.getE2E())
                    outgoingMessage.append("\r\n")
                }
                13 -> {
                    outgoingMessage.append(" UPDATE\r\n")
                    outgoingMessage.append("Timestamp: ")
                    outgoingMessage.append(msg.getTimeStamp())
                    outgoingMessage.append("\r\n")
                    // Unlike case 12, the full member list is sent here, and only when it is
                    // non-empty.
                    if (msg.getGroupMembers() != null && msg.getGroupMembers().length > 0) {
                        outgoingMessage.append("X-Members: ")
                        outgoingMessage.append(msg.getGroupMembers())
                        outgoingMessage.append("\r\n")
                    }
                    if (msg.getGroupType().length > 0) {
                        outgoingMessage.append("X-iTelGroupType: ").append(msg.getGroupType()).append("\r\n")
                    }
                    outgoingMessage.append("X-iTelInfo: e2e=")
                    outgoingMessage.append(msg.getE2E())
                    outgoingMessage.append("\r\n")
                }
                14 -> {
                    outgoingMessage.append(" MESSAGE\r\n")
                    if (!TextUtils.isEmpty(msg.getGroupId())) {
                        outgoingMessage.append("Event: Group Chat\r\n")
                        outgoingMessage.append("X-GroupID: ").append(msg.getGroupId()).append("\r\n")
                    }
                    outgoingMessage.append("Timestamp: ")
                    outgoingMessage.append(msg.getTimeStamp())
                    outgoingMessage.append("\r\n")
                    if (msg.getEditCount() != 0) {
                        outgoingMessage.append("X-iTelEditCount: ")
                        outgoingMessage.append(msg.getEditCount())
                        outgoingMessage.append("\r\n")
                    }
                    outgoingMessage.append("X-iTelInfo: ")
                    outgoingMessage.append("e2e=").append(msg.getE2E()).append(";")
                    if (TextUtils.isEmpty(msg.getOcid())) {
                        msg.setOcid(msg.getCallID())
                    }
                    if (msg.getIsConfideChat() == 1) {
                        outgoingMessage.append("CC=").append(msg.getIsConfideChat()).append(";")
                        if (!TextUtils.isEmpty(msg.getConfideFileName())) {
                            outgoingMessage.append("FILE=").append(msg.getConfideFileName()).append(";")
                        }
                    }
                    outgoingMessage.append("OCID=").append(msg.getOcid()).append(";")
                    if (!TextUtils.isEmpty(msg.getMsgOriginator())) {
                        outgoingMessage.append("msgoriginator=").append(msg.getMsgOriginator()).append(";")
                    }
                    if (!TextUtils.isEmpty(msg.getQcid())) {
                        outgoingMessage.append("QCID=").append(msg.getQcid()).append(";")
                    }
                    if (!TextUtils.isEmpty(msg.getqMIMEType())) {
                        outgoingMessage.append("MIMEtype=").append(msg.getqMIMEType()).append(";")
                    }
                    if (msg.getOrgmessage() != null && msg.getOrgmessage().length > 0) {
                        outgoingMessage.append("msglen=").append(msg.getOrgmessage().length).append(";")
                        outgoingMessage.append("orgmessage=").append(msg.getOrgmessage()).append(";")
                    }
                    if (msg.multicast > 0) {
                        outgoingMessage.append("multicast=").append(msg.getMulticast()).append(";")
                    }
                    outgoingMessage.append("\r\n")
                    if (msg.getBurnTimerMillis() > 0L) {
                        outgoingMessage.append("X-iTelBurnAfter: ")
                        outgoingMessage.append(msg.getBurnTimerMillis())
                        outgoingMessage.append("\r\n")
                    }
                }
                15 -> {
                    outgoingMessage.append(" MESSAGE\r\n")
                    if (!TextUtils.isEmpty(msg.getGroupId())) {
                        outgoingMessage.append("Event: Group Chat\r\n")
                        outgoingMessage.append("X-GroupID: ").append(msg.getGroupId()).append("\r\n")
                    }
                    outgoingMessage.append("Timestamp: ")
                    outgoingMessage.append(msg.getTimeStamp())
                    outgoingMessage.append("\r\n")
                    // Case 15 adds the scheduled send time and the FORGT flag in the info header;
                    // case 16 further adds the old timestamp and an edit count.
                    outgoingMessage.append("X-iTelSendTimestamp: ")
                    outgoingMessage.append(msg.getSendInFutureTimeStamp())
                    outgoingMessage.append("\r\n")
                    outgoingMessage.append("X-iTelInfo: ")
                    outgoingMessage.append("FORGT=").append(msg.getSendOriginalTimestampFlag()).append(";")
                    outgoingMessage.append("e2e=").append(msg.getE2E()).append(";")
                    if (msg.getIsConfideChat() == 1) {
                        outgoingMessage.append("CC=").append(msg.getIsConfideChat()).append(";")
                        if (!TextUtils.isEmpty(msg.getConfideFileName())) {
                            outgoingMessage.append("FILE=").append(msg.getConfideFileName()).append(";")
                        }
                    }
                    if (TextUtils.isEmpty(msg.getOcid())) {
                        msg.setOcid(msg.getCallID())
                    }
                    outgoingMessage.append("OCID=").append(msg.getOcid()).append(";")
                    if (!TextUtils.isEmpty(msg.getMsgOriginator())) {
                        outgoingMessage.append("msgoriginator=").append(msg.getMsgOriginator()).append(";")
                    }
                    if (!TextUtils.isEmpty(msg.getQcid())) {
                        outgoingMessage.append("QCID=").append(msg.getQcid()).append(";")
                    }
                    if (!TextUtils.isEmpty(msg.getqMIMEType())) {
                        outgoingMessage.append("MIMEtype=").append(msg.getqMIMEType()).append(";")
                    }
                    if (msg.getOrgmessage() != null && msg.getOrgmessage().length > 0) {
                        outgoingMessage.append("msglen=").append(msg.getOrgmessage().length).append(";")
                        outgoingMessage.append("orgmessage=").append(msg.getOrgmessage()).append(";")
                    }
                    if (msg.multicast > 0) {
                        outgoingMessage.append("multicast=").append(msg.getMulticast()).append(";")
                    }
                    outgoingMessage.append("\r\n")
                    if (msg.getBurnTimerMillis() > 0L) {
                        outgoingMessage.append("X-iTelBurnAfter: ")
                        outgoingMessage.append(msg.getBurnTimerMillis())
                        outgoingMessage.append("\r\n")
                    }
                }
                16 -> {
                    outgoingMessage.append(" MESSAGE\r\n")
                    if (!TextUtils.isEmpty(msg.getGroupId())) {
                        outgoingMessage.append("Event: Group Chat\r\n")
                        outgoingMessage.append("X-GroupID: ").append(msg.getGroupId()).append("\r\n")
                    }
                    outgoingMessage.append("Timestamp: ")
                    outgoingMessage.append(msg.getTimeStamp())
                    outgoingMessage.append("\r\n")
                    outgoingMessage.append("X-iTelSendTimestamp: ")
                    outgoingMessage.append(msg.getSendInFutureTimeStamp())
                    outgoingMessage.append("\r\n")
                    outgoingMessage.append("X-iTelOldTimestamp: ")
                    outgoingMessage.append(msg.getOldTimeStamp())
                    outgoingMessage.append("\r\n")
                    if (msg.getEditCount() != 0) {
                        outgoingMessage.append("X-iTelEditCount: ")
                        outgoingMessage.append(msg.getEditCount())
                        outgoingMessage.append("\r\n")
                    }
                    outgoingMessage.append("X-iTelInfo: ")
                    outgoingMessage.append("FORGT=").append(msg.getSendOriginalTimestampFlag()).append(";")
                    outgoingMessage.append("e2e=").append(msg.getE2E()).append(";")
                    if (msg.getIsConfideChat() == 1) {
                        outgoingMessage.append("CC=").append(msg.getIsConfideChat()).append(";")
                        if (!TextUtils.isEmpty(msg.getConfideFileName())) {
                            outgoingMessage.append("FILE=").append(msg.getConfideFileName()).append(";")
                        }
                    }
                    if (TextUtils.isEmpty(msg.getOcid())) {
                        msg.setOcid(msg.getCallID())
                    }
                    outgoingMessage.append("OCID=").append(msg.getOcid()).append(";")
                    if (!TextUtils.isEmpty(msg.getMsgOriginator())) {
                        outgoingMessage.append("msgoriginator=").append(msg.getMsgOriginator()).append(";")
                    }
                    if (!TextUtils.isEmpty(msg.getQcid())) {
                        outgoingMessage.append("QCID=").append(msg.getQcid()).append(";")
                    }
                    if (!TextUtils.isEmpty(msg.getqMIMEType())) {
                        outgoingMessage.append("MIMEtype=").append(msg.getqMIMEType()).append(";")
                    }
                    if (msg.getOrgmessage() != null && msg.getOrgmessage().length > 0) {
                        outgoingMessage.append("msglen=").append(msg.getOrgmessage().length).append(";")
                        outgoingMessage.append("orgmessage=").append(msg.getOrgmessage()).append(";")
                    }
                    if (msg.multicast > 0) {
                        outgoingMessage.append("multicast=").append(msg.getMulticast()).append(";")
                    }
                    outgoingMessage.append("\r\n")
                    if (msg.getBurnTimerMillis() > 0L) {
                        outgoingMessage.append("X-iTelBurnAfter: ")
                        outgoingMessage.append(msg.getBurnTimerMillis())
                        outgoingMessage.append("\r\n")
                    }
                }
                18 -> {
                    outgoingMessage.append(" INFO\r\n")
                    if (!TextUtils.isEmpty(msg.getGroupId())) {
                        outgoingMessage.append("Event: Group Chat\r\n")
                        outgoingMessage.append("X-GroupID: ").append(msg.getGroupId()).append("\r\n")
                    }
                }
            }

            // Contact points at the local address and port with expires=60, followed by
            // Max-Forwards 70 and the provider's common headers.
            outgoingMessage.append("Contact: ")
            outgoingMessage.append("<sip:")
            outgoingMessage.append(SIPProvider.getUserName())
            outgoingMessage.append("@")
            outgoingMessage.append(sipProvider.localAddress)
            outgoingMessage.append(':')
            outgoingMessage.append(sipProvider.localPort)
            outgoingMessage.append(">;expires=")
            outgoingMessage.append(60)
            outgoingMessage.append("\r\n")
            outgoingMessage.append("Max-Forwards: 70\r\n")
            sipProvider.appendCommonHeaders(outgoingMessage)

            // A second mapping, SwitchMaps.messageStatus, adds headers by status: case 1 writes
            // Expires 60 and a Subject for group subscribes, case 2 writes Expires 0, cases 3 and
            // 4 write X-Member-Status 1 or 0 on group updates, case 5 a quoted Subject on group
            // updates, and case 6 the read status.
            if (messageStatus != null) {
                when (SwitchMaps.messageStatus[messageStatus.ordinal]) {
                    1 -> {
                        outgoingMessage.append("Event: Group Chat\r\n")
                        outgoingMessage.append("Expires: ")
                        outgoingMessage.append(60)
                        outgoingMessage.append("\r\n")
                        if (messageType == MessageType.IM_GROUP_SUBSCRIBE_SEND) {
                            outgoingMessage.append("Subject: ")
                            outgoingMessage.append(msg.getGroupName())
                            outgoingMessage.append("\r\n")
                        }
                    }
                    2 -> {
                        if (!TextUtils.isEmpty(msg.getGroupId())) {
                            outgoingMessage.append("Event: Group Chat\r\n")
                            outgoingMessage.append("X-GroupID: ")
                            outgoingMessage.append(msg.getGroupId())
                            outgoingMessage.append("\r\n")
                        }
                        outgoingMessage.append("Expires: 0\r\n")
                    }
                    3 -> {
                        if (!TextUtils.isEmpty(msg.getGroupId())) {
                            outgoingMessage.append("Event: Group Chat\r\n")
                            outgoingMessage.append("X-GroupID: ")
                            outgoingMessage.append(msg.getGroupId())
                            outgoingMessage.append("\r\n")
                        }
                        if (messageType == MessageType.IM_GROUP_UPDATE_SEND) {
                            outgoingMessage.append("X-Member-Status: 1\r\n")
                        }
                    }
                    4 -> {
                        if (!TextUtils.isEmpty(msg.getGroupId())) {
                            outgoingMessage.append("Event: Group Chat\r\n")
                            outgoingMessage.append("X-GroupID: ")
                            outgoingMessage.append(msg.getGroupId())
                            outgoingMessage.append("\r\n")
                        }
                        if (messageType == MessageType.IM_GROUP_UPDATE_SEND) {
                            outgoingMessage.append("X-Member-Status: 0\r\n")
                        }
                    }
                    5 -> {
                        if (!TextUtils.isEmpty(msg.getGroupId())) {
                            outgoingMessage.append("Event: Group Chat\r\n")
                            outgoingMessage.append("X-GroupID: ")
                            outgoingMessage.append(msg.getGroupId())
                            outgoingMessage.append("\r\n")
                            if (messageType == MessageType.IM_GROUP_UPDATE_SEND) {
                                outgoingMessage.append("Subject: \"")
                                outgoingMessage.append(msg.getGroupName())
                                outgoingMessage.append("\"\r\n")
                            }
                        }
                    }
                    6 -> {
                        outgoingMessage.append("Event: IM\r\n")
                        outgoingMessage.append("X-Status: read\r\n")
                        if (msg.getGroupId() != null && !TextUtils.isEmpty(msg.getGroupId())) {
                            outgoingMessage.append("X-GroupID: ").append(msg.getGroupId()).append("\r\n")
                        }
                    }
                }
            }

            // In both branches Content-Length is the last header and is followed by the blank
            // line; parseIncoming relies on this layout when it skips 16 bytes plus the digits
            // plus 4 to reach the body.
            if (messageType != sendType && messageType != MessageType.IM_SEND_IN_FUTURE
                && messageType != MessageType.IM_EDIT && messageType != MessageType.IM_FUTURE_EDIT) {
                outgoingMessage.append("Content-Length: 0\r\n\r\n")
            } else {
                outgoingMessage.append("Content-Type: text/plain\r\n")
                // Multipart parts carry their "n/m" label, which parseIncoming splits on '/'.
                if (msg.isMultiPart()) {
                    outgoingMessage.append("X-iTelMultiPartIM: ").append(msg.getMultiPartNumber()).append("\r\n")
                }
                // The sender copy is attached only when e2e is still 1 and the copy was actually
                // produced.
                if (msg.getE2E() == 1 && orgMsgContent != null && !orgMsgContent.isEmpty()) {
                    outgoingMessage.append("X-iTelOrgIM: ").append(orgMsgContent).append("\r\n")
                }
                // Content-Length is the byte count of the body actually written, so an encrypted
                // body reports the ciphertext size rather than the plain text size.
                val body: kotlin.ByteArray = userEncrypted?.bytes ?: kotlin.ByteArray(0)
                outgoingMessage.append("Content-Length: ")
                outgoingMessage.append(body.size)
                outgoingMessage.append("\r\n\r\n")
                outgoingMessage.append(body)
                outgoingMessage.append("\r\n")
            }

            // When not registered nothing is sent and lastSentTime keeps its old value, although
            // the retry count was already raised.
            if (SIPProvider.isRegistered) {
                sipProvider.sendPacket(outgoingMessage)
                msg.lastSentTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Called only from parseIncoming, when a case-6 notice carries IM_GROUP_LEAVE.
     */
    fun notifyGroupLeave() {
        val iterator = sipProvider.messageListeners.iterator()
        while (iterator.hasNext()) {
            throw StringFormatter.failNext(iterator)
        }
    }

    /**
     * Wraps the message in an ImTask together with this manager and runs it through
     * BackgroundWorker; parseIncoming calls it before storing or updating the message.
     */
    fun postToUi(message: Message) {
        BackgroundWorker.execute(ImTask(12, this, message))
    }

    /**
     * Parses one received SIP packet; messageStatusInt, messageType and sipType come from the
     * caller's classification. Headers are read into reused buffers, the body is cut out by
     * Content-Length, an end-to-end body is decrypted, and buildMessage merges everything into the
     * table before the mapped type picks the handling branch. Branches that return early (repeats,
     * ignored types, missing group keys) skip the final wakeSender.
     */
    fun parseIncoming(
        msg: ByteArray, messageStatusInt: Int,
        messageType: MessageType, sipType: MessageStatus?
    ) {
        val temp = ByteArray()
        // Scratch buffers are reused: each is reset before a new header is read into it, otherwise
        // the previous header's text would be prefixed to the next value.
        val lineTemp = ByteArray(1400)
        val tempMsgString = ByteArray(2 * 1000)
        val timeStamp = System.currentTimeMillis()
        var retStringCallId = ByteArray(1 * 1024)
        val isComingMessageE2e = AtomicBoolean(true)
        val orgImMessage = ByteArray(1024)
        lineTemp.reset()
        tempMsgString.reset()
        // Each header value is found by its label in msg and copied into lineTemp; the Call-ID
        // read here is the key for every table lookup below.
        msg.getStrValueUptoSlashR("Call-ID: ", lineTemp, 150)
        val callId = lineTemp.toString()
        lineTemp.reset()
        tempMsgString.reset()
        msg.getStrValueUptoSlashR("From:", lineTemp, 500)
        // The tag is searched only inside the From line, so a tag from another header cannot be
        // picked up.
        lineTemp.getStrValueUptoSlashR("tag=", tempMsgString, 74)
        val fromTag = tempMsgString.toString()
        lineTemp.reset()
        tempMsgString.reset()
        msg.getStrValueUptoSlashR("To:", lineTemp, 500)
        lineTemp.getStrValueUptoSlashR("tag=", tempMsgString, 74)
        // A To line without a tag gets a generated one, "555" followed by two runs of random
        // digits, so toTag is never empty.
        if (tempMsgString.isEmpty()) {
            tempMsgString.append("555")
            SIPProvider.appendRandomDigits(tempMsgString)
            SIPProvider.appendRandomDigits(tempMsgString)
        }
        val toTag = tempMsgString.toString()
        lineTemp.reset()
        msg.getStrValueUptoSlashR("branch=", lineTemp, 99)
        val branch = lineTemp.toString()
        lineTemp.reset()
        tempMsgString.reset()
        // The user is the text before '@' in the SIP URI: "To: <sip:1234@host>" gives 1234.
        msg.getStrValueUptoSlashR("To: <sip:", lineTemp, 150)
        tempMsgString.append(lineTemp, lineTemp.iTelStrstr("@"))
        val receiverIMSI = tempMsgString.toString()
        lineTemp.reset()
        tempMsgString.reset()
        msg.getStrValueUptoSlashR("From: <sip:", lineTemp, 150)
        tempMsgString.append(lineTemp, lineTemp.iTelStrstr("@"))
        val senderIMSI = tempMsgString.toString()
        lineTemp.reset()
        msg.getStrValueUptoSlashR("\nTimestamp: ", lineTemp, 150)
        // A missing or non-numeric Timestamp falls back to the local clock, while a missing old
        // timestamp becomes 0.
        val sendTime: Long = if (!lineTemp.isEmpty()) {
            try {
                (lineTemp.toString()).trim { it <= ' ' }.toLong()
            } catch (numberFormatException: NumberFormatException) {
                System.currentTimeMillis()
            }
        } else {
            System.currentTimeMillis()
        }
        lineTemp.reset()
        msg.getStrValueUptoSlashR("X-iTelOldTimestamp: ", lineTemp, 150)
        val oldSendTime: Long = if (!lineTemp.isEmpty()) {
            try {
                (lineTemp.toString()).trim { it <= ' ' }.toLong()
            } catch (numberFormatException: NumberFormatException) {
                0L
            }
        } else {
            0L
        }
        lineTemp.reset()
        msg.getStrValueUptoSlashR("X-iTelInfo: ", lineTemp, 1000)
        var isE2eReceivedMessage = 0
        var sendOriginalTimestampFlagInShort: Short = 0
        var multicastInShort: Short = 0
        var deliveryTime: Long = 0
        var seenTime: Long = 0
        var from = ""
        var ocid = ""
        var qcid = ""
        var msgOriginator = ""
        var qMIMEType = ""
        // Sub-fields are read only when the info header exists. Each value ends at the first space
        // or ';' (later fields also stop at CR or LF) and is trimmed before parsing; a value that
        // fails to parse keeps its default of 0 or an empty string.
        if (lineTemp.length > 0) {
            temp.reset()
            var i: Int
            // Any occurrence of the text e2e=1 in the header marks the packet as end-to-end
            // encrypted.
            if (lineTemp.iTelStrstr("e2e=1") >= 0) {
                isE2eReceivedMessage = 1
            }
            temp.reset()
            // FORGT and multicast are parsed as Short; a value outside the Short range throws, is
            // logged, and leaves 0.
            if (lineTemp.getStrValueUptoSlashR("FORGT=", temp, 1000)) {
                i = 0
                while (i < temp.length) {
                    if (temp.getCharacterAt(i) == ' '.code.toByte() || temp.getCharacterAt(i) == ';'.code.toByte()) {
                        temp.length = i
                        break
                    }
                    ++i
                }
                try {
                    sendOriginalTimestampFlagInShort = (temp.toString()).trim { it <= ' ' }.toShort()
                    Timber.d("sendOriginalTimestampFlag : Short.parseShort(temp.toString().trim(): $sendOriginalTimestampFlagInShort")
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            temp.reset()
            if (lineTemp.getStrValueUptoSlashR("multicast=", temp, 1000)) {
                i = 0
                while (i < temp.length) {
                    if (temp.getCharacterAt(i) == ' '.code.toByte() || temp.getCharacterAt(i) == ';'.code.toByte()) {
                        temp.length = i
                        break
                    }
                    ++i
                }
                try {
                    multicastInShort = (temp.toString()).trim { it <= ' ' }.toShort()
                    Timber.d("multicast : Short.parseShort(temp.toString().trim(): $multicastInShort")
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            temp.reset()
            // Delivery and seen times are parsed as Long; the receipt handling in cases 3 and 8
            // acts only on values above 0.
            if (lineTemp.getStrValueUptoSlashR("delivered=", temp, 1000)) {
                i = 0
                while (i < temp.length) {
                    if (temp.getCharacterAt(i) == ' '.code.toByte()
                        || temp.getCharacterAt(i) == ';'.code.toByte()
                        || temp.getCharacterAt(i) == '\r'.code.toByte()
                        || temp.getCharacterAt(i) == '\n'.code.toByte()
                    ) {
                        temp.length = i
                        break
                    }
                    ++i
                }
                try {
                    deliveryTime = (temp.toString()).trim { it <= ' ' }.toLong()
                    Timber.w("deliveryTime: $deliveryTime callID: $callId Type: $messageType")
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            temp.reset()
            if (lineTemp.getStrValueUptoSlashR("seen=", temp, 1000)) {
                i = 0
                while (i < temp.length) {
                    if (temp.getCharacterAt(i) == ' '.code.toByte()
                        || temp.getCharacterAt(i) == ';'.code.toByte()
                        || temp.getCharacterAt(i) == '\r'.code.toByte()
                        || temp.getCharacterAt(i) == '\n'.code.toByte()
                    ) {
                        temp.length = i
                        break
                    }
                    ++i
                }
                try {
                    seenTime = (temp.toString()).trim { it <= ' ' }.toLong()
                    Timber.w("seenTime: $seenTime callID: $callId Type: $messageType")
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            temp.reset()
            // user= names the reporting user for receipts; when it is absent, the receipt keys use
            // a parsed IMSI instead.
            if (lineTemp.getStrValueUptoSlashR("user=", temp, 1000)) {
                i = 0
                while (i < temp.length) {
                    if (temp.getCharacterAt(i) == ' '.code.toByte()
                        || temp.getCharacterAt(i) == ';'.code.toByte()
                        || temp.getCharacterAt(i) == '\r'.code.toByte()
                        || temp.getCharacterAt(i) == '\n'.code.toByte()
                    ) {
                        temp.length = i
                        break
                    }
                    ++i
                }
                try {
                    from = (temp.toString()).trim { it <= ' ' }
                    Timber.w("callID: $callId from: $from")
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            temp.reset()
            // OCID, QCID, MIME type, originator and msglen are searched in the whole packet rather
            // than in the info header line, though still only when that header is present.
            if (msg.getStrValueUptoSlashR("OCID=", temp, 1000)) {
                i = 0
                while (i < temp.length) {
                    if (temp.getCharacterAt(i) == ' '.code.toByte()
                        || temp.getCharacterAt(i) == ';'.code.toByte()
                        || temp.getCharacterAt(i) == '\r'.code.toByte()
                        || temp.getCharacterAt(i) == '\n'.code.toByte()
                    ) {
                        temp.length = i
                        break
                    }
                    ++i
                }
                try {
                    ocid = (temp.toString()).trim { it <= ' ' }
                    Timber.w("callID: $callId OCID: $ocid")
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            temp.reset()
            if (msg.getStrValueUptoSlashR("QCID=", temp, 1000)) {
                i = 0
                while (i < temp.length) {
                    if (temp.getCharacterAt(i) == ' '.code.toByte()
                        || temp.getCharacterAt(i) == ';'.code.toByte()
                        || temp.getCharacterAt(i) == '\r'.code.toByte()
                        || temp.getCharacterAt(i) == '\n'.code.toByte()
                    ) {
                        temp.length = i
                        break
                    }
                    ++i
                }
                try {
                    qcid = (temp.toString()).trim { it <= ' ' }
                    Timber.w("callID: $callId QCID: $qcid")
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            temp.reset()
            if (msg.getStrValueUptoSlashR("MIMEtype=", temp, 1000)) {
                i = 0
                while (i < temp.length) {
                    if (temp.getCharacterAt(i) == ' '.code.toByte()
                        || temp.getCharacterAt(i) == ';'.code.toByte()
                        || temp.getCharacterAt(i) == '\r'.code.toByte()
                        || temp.getCharacterAt(i) == '\n'.code.toByte()
                    ) {
                        temp.length = i
                        break
                    }
                    ++i
                }
                try {
                    qMIMEType = (temp.toString()).trim { it <= ' ' }
                    Timber.w("callID: $callId MIMEtype: $qMIMEType")
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            temp.reset()
            if (msg.getStrValueUptoSlashR("msgoriginator=", temp, 1000)) {
                i = 0
                while (i < temp.length) {
                    if (temp.getCharacterAt(i) == ' '.code.toByte()
                        || temp.getCharacterAt(i) == ';'.code.toByte()
                        || temp.getCharacterAt(i) == '\r'.code.toByte()
                        || temp.getCharacterAt(i) == '\n'.code.toByte()
                    ) {
                        temp.length = i
                        break
                    }
                    ++i
                }
                try {
                    msgOriginator = (temp.toString()).trim { it <= ' ' }
                    Timber.w("callID: $callId msgoriginator: $msgOriginator")
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            temp.reset()
            if (msg.getStrValueUptoSlashR("msglen=", temp, 1000)) {
                i = 0
                while (i < temp.length) {
                    if (temp.getCharacterAt(i) == ' '.code.toByte()
                        || temp.getCharacterAt(i) == ';'.code.toByte()
                        || temp.getCharacterAt(i) == '\r'.code.toByte()
                        || temp.getCharacterAt(i) == '\n'.code.toByte()
                    ) {
                        temp.length = i
                        break
                    }
                    ++i
                }
                // temp1 is the declared byte length of the original message; 0 or an unparsable
                // value skips the copy.
                var temp1 = 0
                try {
                    temp1 = (temp.toString()).trim { it <= ' ' }.toInt()
                    Timber.w("seenTime: $seenTime callID: $callId Type: $messageType")
                } catch (e: Exception) {
                    Timber.e(e)
                }
                if (temp1 > 0) {
                    val orgMessageIndex = msg.iTelStrstr("orgmessage=")
                    val from_ = orgMessageIndex + "orgmessage=".length
                    // The copy runs only when orgmessage= exists, the length fits the 1024-byte
                    // buffer, and both the remaining packet text and its backing array hold that
                    // many bytes. Example: msglen=5 with orgmessage=ab;cd copies ab;cd, semicolon
                    // included.
                    if (orgMessageIndex >= 0
                        && temp1 <= orgImMessage.arr.size
                        && temp1 <= msg.length - from_
                        && msg.offset + from_ + temp1 <= msg.arr.size
                    ) {
                        // Copies from the raw backing array shifted by msg.offset, since the
                        // buffer's content may begin partway into its array.
                        System.arraycopy(msg.arr, (msg.offset + from_), orgImMessage.arr, 0, temp1)
                        orgImMessage.offset = 0
                        orgImMessage.length = temp1
                    } else {
                        Timber.w("callID: $callId msglen out of range: $temp1")
                    }
                }
            }
        }
        lineTemp.reset()
        msg.getStrValueUptoSlashR("X-GroupID: ", lineTemp, 150)
        // Group ID, subject, members and group type stay empty strings when their headers are
        // absent; buildMessage then keeps an existing group ID.
        val groupId = lineTemp.toString()
        lineTemp.reset()
        msg.getStrValueUptoSlashR("Content-Length: ", lineTemp, 150)
        val contentLength = lineTemp.toString()
        Timber.i("Content Length: $contentLength")
        tempMsgString.reset()
        // Working on a copy lets forward() move tempMsgString's start without touching msg, which
        // later header reads still search.
        tempMsgString.copy(msg)
        try {
            val length = (contentLength.trim { it <= ' ' }).toInt()
            retStringCallId.reset()
            if (length > 0) {
                // Skips to the body: the Content-Length index, plus 16 for the label, plus the
                // digits, plus 4 for the CRLF CRLF. Example: "Content-Length: 5\r\n\r\nhello" at
                // index i → body starts at i+21 and 5 bytes give hello. This needs Content-Length
                // to be the last header, as retransmit writes it.
                tempMsgString.forward(tempMsgString.iTelStrstr("Content-Length: ") + 16 + contentLength.length + 4)
                lineTemp.reset()
                retStringCallId.append(tempMsgString, length)
                Timber.i("Message Content: msgContent: $retStringCallId")
            }
        } catch (e: Exception) {
            tempMsgString.reset()
            msg.getStrValueUptoSlashR("\r\n\r\n", tempMsgString, 1000)
            retStringCallId.append(tempMsgString)
            Timber.w("Message Content2: msgContent: $retStringCallId")
        }
        lineTemp.reset()
        msg.getStrValueUptoSlashR("Subject: ", lineTemp, 500)
        val subject = lineTemp.toString()
        lineTemp.reset()
        msg.getStrValueUptoSlashR("X-Members: ", lineTemp, 1000)
        val members = lineTemp.toString()
        lineTemp.reset()
        msg.getStrValueUptoSlashR("X-iTelGroupType: ", lineTemp, 1000)
        val groupType = lineTemp.toString()
        lineTemp.reset()
        msg.getStrValueUptoSlashR("X-iTelEditCount: ", lineTemp, 1000)
        // isEditingGroupOrIndiv records whether an edit-count header arrived and parsed; both
        // values drop to 0 on any failure. -1 is a valid count and marks a deletion further down.
        var editCount = 0
        var isEditingGroupOrIndiv = 0
        try {
            if (lineTemp.getLength() > 0) {
                editCount = (lineTemp.toString()).trim { it <= ' ' }.toInt()
                isEditingGroupOrIndiv = 1
            } else {
                isEditingGroupOrIndiv = 0
                editCount = 0
            }
        } catch (e: Exception) {
            Timber.e(e)
            editCount = 0
            isEditingGroupOrIndiv = 0
        }
        lineTemp.reset()
        // Burn time and broadcast ID default to -1 when absent or unparsable.
        val burnTimeMills = if (msg.getStrValueUptoSlashR("X-iTelBurnAfter: ", lineTemp, 150)) {
            try {
                (lineTemp.toString()).trim { it <= ' ' }.toLong()
            } catch (e: Exception) {
                Timber.e(e)
                (-1).toLong()
            }
        } else {
            (-1).toLong()
        }

        lineTemp.reset()
        msg.getStrValueUptoSlashR("X-iTelBroadCastID: ", lineTemp, 1000)
        var broadCastID = (-1).toLong()
        try {
            if (lineTemp.getLength() > 0) {
                broadCastID = (lineTemp.toString()).trim { it <= ' ' }.toLong()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Decryption is tried only for packets flagged e2e with a non-empty body. On success the
        // body buffer is replaced by the plain text; when keys are missing isComingMessageE2e
        // becomes false and the body stays as received.
        if (isE2eReceivedMessage == 1 && !retStringCallId.isEmpty()) {
            // One-to-one packets decrypt with the local receive seed and private key.
            if (TextUtils.isEmpty(groupId)) {
                if (!TextUtils.isEmpty(OwnKeys.receiveSeed) &&
                    !TextUtils.isEmpty(OwnKeys.privateKey)
                ) {
                    val encryptedBytes = retStringCallId.bytes
                    retStringCallId.reset()
                    retStringCallId.append(End2EndEncryption.decrypt(encryptedBytes,
                        OwnKeys.receiveSeed, OwnKeys.privateKey))
                    // For a packet from another user, the peer's stored key pair is checked
                    // afterwards; a null part leads to the listener pass below.
                    if (senderIMSI != SIPProvider.getUserName()) {
                        val publicSeedPrivateKeyHolder = SubscriberRepo.get()
                            .getE2EPublicKeySeedAndPrivateKeyHolderForBuddy(senderIMSI)
                        if (publicSeedPrivateKeyHolder.publicKeySeed == null || publicSeedPrivateKeyHolder.privateKey == null) {
                            val iterator = sipProvider.messageListeners.iterator()
                            while (iterator.hasNext()) {
                                throw StringFormatter.failNext(iterator)
                            }
                        }
                    }
                } else {
                    isComingMessageE2e.set(false)
                }
            } else {
                // Group packets decrypt with the group's key pair.
                val publicSeedPrivateKeyHolder = GroupRepo.get()
                    .getE2EPublicKeySeedAndPrivateKeyHolderForGroup(groupId)
                if (!TextUtils.isEmpty(publicSeedPrivateKeyHolder.publicKeySeed) &&
                    !TextUtils.isEmpty(publicSeedPrivateKeyHolder.privateKey)
                ) {
                    val encryptedBytes = retStringCallId.bytes
                    retStringCallId.reset()
                    retStringCallId.append(End2EndEncryption.decrypt(
                        encryptedBytes,
                        publicSeedPrivateKeyHolder.publicKeySeed,
                        publicSeedPrivateKeyHolder.privateKey
                    ))
                } else {
                    // Without group keys the packet is dropped: an unknown group is fetched
                    // (queued task plus info request), a key request goes out when e2e support is
                    // 1, and the method returns without storing the message or waking the sender.
                    isComingMessageE2e.set(false)
                    if (!GroupRepo.get().checkForGroup(groupId)) {
                        Executor.ex(GroupOrMessageTask(callId, groupId, subject, members, groupType, isE2eReceivedMessage))
                        sipProvider.requestGroupInfo(groupId, isE2eReceivedMessage)
                    }
                    if (SIPProvider.getSettings().e2eSupport == 1) {
                        AppHelper.requestGroupE2EKey(groupId)
                        val iterator = sipProvider.messageListeners.iterator()
                        while (iterator.hasNext()) {
                            throw StringFormatter.failNext(iterator)
                        }
                    }
                    return
                }
            }
        }

        // Must be read before buildMessage, which overwrites the stored edit count in place.
        // isEditMessage is true when the Call-ID is already known and either no edit header
        // arrived or its count equals the stored one, so the packet repeats something held.
        // Example: stored 2, incoming 3 → false; incoming 2 or no header → true.
        val oldMessage: Message? = messageMap!![callId]
        var isEditMessage = false
        if (messageMap!![callId] != null) {
            Timber.e("Message Parsing time 3rd: ${System.currentTimeMillis() - timeStamp} MESSAGE Type: $messageType")
            if (isEditingGroupOrIndiv == 0 || editCount == oldMessage!!.editCount) isEditMessage = true
        }

        msg.toString()
        // The From user is passed first and the To user second, and the caller's integer status
        // fills the sequence-number slot of a new message.
        val message = buildMessage(
            senderIMSI,
            receiverIMSI,
            fromTag,
            toTag,
            branch,
            callId,
            retStringCallId,
            sendTime,
            messageStatusInt,
            messageType,
            sipType, groupId, subject, members, groupType, editCount,
            isE2eReceivedMessage, isComingMessageE2e.get(), ocid,
            orgImMessage, msgOriginator, qcid, qMIMEType,
            burnTimeMills, sendOriginalTimestampFlagInShort,
            multicastInShort, broadCastID, oldSendTime
        )

        Timber.e("Message Parsing time: ${System.currentTimeMillis() - timeStamp} MESSAGE Type: $messageType")

        // Branches on the same ordinal mapping retransmit uses. By what each branch does: 1
        // handles text bodies, 2 marks sent texts as trying, 3 and 4 handle final replies and
        // receipts, 5 ACKs, 6 and 7 group notices, and 8 seen notices.
        when (SwitchMaps.messageType[messageType.ordinal]) {
            1 -> {
                // Only new texts and edits with a changed count are processed here; repeats go
                // straight to being stored.
                if (!isEditMessage) {
                    try {
                        val messageString = retStringCallId.toString()
                        // Removes the p_file marker that splitMessage puts on the second part of a
                        // two-part file message; a text that is exactly "p_file" stays as it is.
                        if (messageString.startsWith("p_file") && messageString.length > 6) {
                            retStringCallId = ByteArray(messageString.substring(6))
                        }
                        val ids = arrayOf(callId)

                        val sendState = SendState()
                        sendState.setSender(callId)
                        sendState.setTimestamp(sendTime)
                        sendState.setBody(retStringCallId.toString())
                        if (TextUtils.isEmpty(message.getGroupId()))
                            sendState.setContact(message.getFromUser())
                        else
                            sendState.setDestination(message.getGroupId())

                        // Multipart path: the label sets SendState status to the part number and
                        // retryCount to the total, and part 1 also sets the message's own label to
                        // "1". The part is stored by a background task, the content becomes
                        // whatever is assembled for this send time, and fullMessageAvailable is 1
                        // only once checkCompletion confirms all parts. Deletions never enter this
                        // path.
                        if (msg.iTelStrstr("X-iTelMultiPartIM: ") != -1 && editCount != -1) {
                            temp.reset()
                            ByteArray(msg).getStrValueUptoSlashR("X-iTelMultiPartIM: ", temp, 100)
                            // A label that does not split into exactly two pieces leaves part
                            // number and total at 0.
                            val partInfo = temp.toString().split("/").dropLastWhile { it.isEmpty() }
                            var partNumber = 0
                            var partCount = 0
                            if (partInfo.size == 2) {
                                partNumber = partInfo[0].toInt()
                                partCount = partInfo[1].toInt()
                                sendState.status = partNumber
                                if (partNumber == 1) {
                                    message.setMultiPartNumber("" + partNumber)
                                }
                                sendState.retryCount = partCount
                            }
                            // ids[0] is replaced by the Call-ID the multipart store returns for
                            // this send time before the store task receives it.
                            ids[0] = multiPartMessages!!.getCallId(ids[0], sendTime)
                            BackgroundWorker.execute(MultiPartStoreTask(this, sendTime, ids, partNumber,
                                retStringCallId, editCount, sendState, isComingMessageE2e))
                            message.msgContent = multiPartMessages!!.getMessage(sendTime, editCount)
                            if (multiPartMessages!!.checkCompletion(sendTime, partCount)) {
                                message.fullMessageAvailable = 1
                            } else {
                                message.fullMessageAvailable = 0
                            }
                            message.setMultiPart(true)
                        } else if (editCount == -1) {
                            BackgroundWorker.execute(PendingDbTask(callId, 28))
                        } else {
                            // Single-part text: counts of 1 and 1, and sentFlag 1 unless
                            // decryption was skipped for lack of keys.
                            sendState.status = 1
                            sendState.retryCount = 1
                            sendState.setCallId(ids[0])
                            sendState.resetState()
                            sendState.setSentFlag(if (isComingMessageE2e.get()) 1 else 0)
                        }
                        // Whichever path ran, the SendState is queued through a SwitchRunnable and
                        // the message is dispatched before its type is restored.
                        BackgroundWorker.execute(SwitchRunnable(sendState, 5))
                        dispatchIncoming(message)
                        message.setMsgType(messageType)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                // Every text packet, repeat or not, is posted and stored as unsuccessful with the
                // parsed type and status.
                message.isSuccessful = false
                message.setMsgType(messageType)
                message.setMsgStatus(sipType)
                postToUi(message)
                storeMessage(message)
                if (editCount == -1) {
                    Timber.i("Got message deleted " + message.msgContent + " caller id " + message.callID)
                    SIPProvider.getServices().getDataHandler().onMessageDeleted(callId)
                }
                Timber.i("got message" + message.msgContent + " caller id " + message.callID)
            }
            2 -> {
                // Only known messages proceed; a reply for an unknown Call-ID is ignored without
                // waking the sender.
                if (!isEditMessage) {
                    return
                }
                val msgType = message.msgType
                // The reply is acted on only when the stored type is one of the four text types;
                // anything else is ignored.
                if (msgType != MessageType.IM_SEND && msgType != MessageType.IM_EDIT
                    && msgType != MessageType.IM_SEND_IN_FUTURE && msgType != MessageType.IM_FUTURE_EDIT) {
                    Timber.v("messageType: " + message.msgType + " ignoring message")
                    return
                }
                val tryingType = MessageType.IM_100_TRYING
                if (msgType != tryingType) {
                    Timber.v("IM_100_TRYING")
                    TextUtils.isEmpty(message.getGroupId())
                    sipProvider.updateDeliveryStatus(message.callID, MessageDeliveryStatus.Pending)
                }
                // Setting IM_100_TRYING stops further resends, because retransmit returns for that
                // type; the message is also marked successful and saved.
                message.msgType = tryingType
                message.isSuccessful = true
                updateMessage(message)
                Timber.i("got $messageType for " + message.msgContent + " caller id " + message.callID)
            }
            3 -> {
                // Delivered and seen receipts are deduplicated by Call-ID, reporting user (the To
                // user when user= was absent), delivery time and edit count; each key is recorded
                // after its first report.
                if (deliveryTime > 0L) {
                    Timber.e("deliveryTime: $deliveryTime" + " callID: $callId" + " from: " + (if (TextUtils.isEmpty(from)) receiverIMSI else from))
                    val deliveryKey = StringBuilder(callId).append(if (TextUtils.isEmpty(from)) receiverIMSI else from)
                        .append(deliveryTime).append(message.editCount).toString()
                    if (!deliveryKeys.contains(deliveryKey)) {
                        val iterator = sipProvider.getMessageReceivers().iterator()
                        if (iterator.hasNext()) {
                            iterator.next()
                            TextUtils.isEmpty(from)
                            throw NullPointerException()
                        }
                        deliveryKeys.add(deliveryKey)
                    }
                }
                if (seenTime > 0L) {
                    Timber.e("seenTime: $seenTime" + " callID: $callId" + " from: " + (if (TextUtils.isEmpty(from)) senderIMSI else from))
                    val seenKey = StringBuilder(callId).append(if (TextUtils.isEmpty(from)) receiverIMSI else from)
                        .append(deliveryTime).append(message.editCount).toString()
                    if (!seenKeys.contains(seenKey)) {
                        val iterator = sipProvider.getMessageReceivers().iterator()
                        if (iterator.hasNext()) {
                            iterator.next()
                            TextUtils.isEmpty(from)
                            throw NullPointerException()
                        }
                        seenKeys.add(seenKey)
                    }
                }
                // Group control replies mark the message successful the first time they arrive.
                if (message.getMsgStatus() == MessageStatus.IM_GROUP_CREATE) {
                    if (!message.isSuccessful) {
                        message.isSuccessful = true
                        message.getFromUser()
                        message.getCallID()
                        message.getGroupId()
                        message.getGroupName()
                        message.getGroupMembers()
                        message.getGroupType()
                        message.getE2E()
                        message.getTimeStamp()
                        val iterator = sipProvider.getMessageReceivers().iterator()
                        if (iterator.hasNext()) {
                            iterator.next()
                            throw NullPointerException()
                        }
                    }
                } else if (message.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_SUBJECT_CHANGE) {
                    if (!message.isSuccessful) {
                        val iterator = sipProvider.messageListeners.iterator()
                        while (iterator.hasNext()) {
                            throw StringFormatter.failNext(iterator)
                        }
                        message.isSuccessful = true
                    }
                } else if (message.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_ADD) {
                    if (!message.isSuccessful) {
                        val iterator = sipProvider.messageListeners.iterator()
                        while (iterator.hasNext()) {
                            throw StringFormatter.failNext(iterator)
                        }
                        message.isSuccessful = true
                    }
                } else if (message.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_REMOVE) {
                    if (!message.isSuccessful) {
                        val iterator = sipProvider.messageListeners.iterator()
                        while (iterator.hasNext()) {
                            throw StringFormatter.failNext(iterator)
                        }
                        message.isSuccessful = true
                    }
                } else if (message.getMsgStatus() == MessageStatus.IM_GROUP_QUERY) {
                    // For a group query reply, the member list without the local account's user
                    // name is joined for the receivers.
                    lineTemp.reset()
                    if (msg.getStrUptoSlashR("X-GroupCreator: ", lineTemp, 150)) {
                        lineTemp.forward(16)
                        val groupCreator = lineTemp.toString()
                        groupCreator.equals(SIPProvider.getUserName())
                    }
                    val otherMembers = ArrayList<String>()
                    for (member in members.split(";").dropLastWhile { it.isEmpty() }) {
                        if (member != SIPProvider.getServices().getAccountHandler().getAccount().getUserName()) {
                            otherMembers.add(member)
                        }
                    }
                    message.getCallID()
                    message.getGroupId()
                    SdkUtil.joinMembers(otherMembers.toTypedArray())
                    message.getE2E()
                    val iterator = sipProvider.getMessageReceivers().iterator()
                    if (iterator.hasNext()) {
                        iterator.next()
                        throw NullPointerException()
                    }
                    message.isSuccessful = true
                } else if (message.getMsgStatus() == MessageStatus.IM_SEND_SEEN) {
                    lineTemp.reset()
                    if (msg.getStrUptoSlashR("X-GroupID: ", lineTemp, 150)) {
                        lineTemp.toString()
                    }
                    Timber.v("Call ID: " + message.getCallID())
                    // Read receipts are keyed by trimmed Call-ID, edit count and the To user; the
                    // message is then turned into IM_ACK_SEND and saved with updateMessage, which
                    // also wakes the sender.
                    val trimmedCallId = message.getCallID().trim { it <= ' ' }
                    if (!readKeys.contains(StringBuilder(trimmedCallId).append(message.getEditCount())
                            .append(receiverIMSI).toString())) {
                        val iterator = sipProvider.getMessageReceivers().iterator()
                        if (iterator.hasNext()) {
                            iterator.next()
                            throw NullPointerException()
                        }
                        readKeys.add(message.getCallID().trim { it <= ' ' } + message.getEditCount() + receiverIMSI)
                    }
                    message.msgType = MessageType.IM_ACK_SEND
                    message.isSuccessful = true
                    updateMessage(message)
                } else {
                    // Plain final reply: Successful delivery is pushed once per Call-ID, edit
                    // count, group flag and status, then the message is marked IM_ACK_SEND,
                    // posted, marked successful and stored.
                    val msgType = message.msgType
                    val ackType = MessageType.IM_ACK_SEND
                    if (msgType != ackType) {
                        Timber.v("IM_ACK_SEND")
                        val deliveryStatus = MessageDeliveryStatus.Successful
                        if (!ackKeys.contains(StringBuilder().append(message.callID).append(message.getEditCount())
                                .append(message.getGroupId().length != 0).append(deliveryStatus).toString())) {
                            sipProvider.updateDeliveryStatus(message.callID, deliveryStatus)
                            ackKeys.add(StringBuilder().append(message.callID).append(message.getEditCount())
                                .append(message.getGroupId().length != 0).append(deliveryStatus).toString())
                        }
                    }
                    message.msgType = ackType
                    postToUi(message)
                    message.isSuccessful = true
                    storeMessage(message)
                    Timber.i("got $messageType for " + message.msgContent + " caller id " + message.callID)
                }
            }
            4 -> {
                if (message.getMsgStatus() == MessageStatus.IM_GROUP_CREATE) {
                    if (!message.isSuccessful) {
                        message.isSuccessful = true
                    }
                } else if (message.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_SUBJECT_CHANGE) {
                    if (!message.isSuccessful) {
                        message.isSuccessful = true
                    }
                } else if (message.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_ADD) {
                    if (!message.isSuccessful) {
                        message.isSuccessful = true
                    }
                } else if (message.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_REMOVE) {
                    if (!message.isSuccessful) {
                        message.isSuccessful = true
                    }
                } else if (message.getMsgStatus() == MessageStatus.IM_GROUP_QUERY) {
                    if (!message.isSuccessful) {
                        message.isSuccessful = true
                    }
                } else {
                    val msgType = message.msgType
                    val ackType = MessageType.IM_ACK_SEND
                    if (msgType != ackType) {
                        Timber.v("IM_ACK_SEND 2")
                        // Here the status is Successful only for IM_200_OK_RECV and Failed for
                        // every other type mapped to this case; unlike case 3 it is not
                        // deduplicated.
                        val deliveryStatus = if (messageType == MessageType.IM_200_OK_RECV)
                            MessageDeliveryStatus.Successful else MessageDeliveryStatus.Failed
                        sipProvider.updateDeliveryStatus(message.callID, deliveryStatus)
                    }
                    message.msgType = ackType
                    message.isSuccessful = true
                    postToUi(message)
                    storeMessage(message)
                    Timber.i("got $messageType for " + message.msgContent + " caller id " + message.callID)
                }
            }
            // The message is marked successful and saved; a repeat of a known message only adds a
            // log line.
            5 -> {
                message.isSuccessful = true
                Timber.w("Got ACK for alreadyPresent : " + (if (isEditMessage) 1 else 0))
                updateMessage(message)
                if (!isEditMessage) {
                    return
                }
                Timber.i("got ack for caller id " + message.callID)
            }
            // Group notices are posted and saved as unsuccessful; a group-leave status goes to
            // notifyGroupLeave.
            6 -> {
                message.isSuccessful = false
                postToUi(message)
                updateMessage(message)
                if (message.getMsgStatus() == MessageStatus.IM_GROUP_LEAVE) {
                    notifyGroupLeave()
                } else {
                    if (message.getGroupName().length != 0) {
                        message.getGroupName()
                    }
                    message.getFromUser()
                    message.getCallID()
                    message.getGroupId()
                    message.getGroupMembers()
                    message.getGroupType()
                    message.getE2E()
                    message.getTimeStamp()
                    val iterator = sipProvider.getMessageReceivers().iterator()
                    if (iterator.hasNext()) {
                        iterator.next()
                        throw NullPointerException()
                    }
                }
            }
            // Group update notices end with the message saved as unsuccessful, whatever its
            // status.
            7 -> {
                Timber.i("IM_GROUP_UPDATE_RECV " + message.getMsgStatus())
                if (!message.isSuccessful
                    && message.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_SUBJECT_CHANGE) {
                    val iterator = sipProvider.messageListeners.iterator()
                    while (iterator.hasNext()) {
                        throw StringFormatter.failNext(iterator)
                    }
                } else if (!message.isSuccessful && message.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_ADD) {
                    val iterator = sipProvider.messageListeners.iterator()
                    while (iterator.hasNext()) {
                        throw StringFormatter.failNext(iterator)
                    }
                } else if (!message.isSuccessful && message.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_REMOVE) {
                    val iterator = sipProvider.messageListeners.iterator()
                    while (iterator.hasNext()) {
                        throw StringFormatter.failNext(iterator)
                    }
                    Timber.i("was here " + message.callID)
                }
                message.isSuccessful = false
                updateMessage(message)
                msg.toString()
            }
            // Seen notices rewrite the message as IM_SEEN_RECV with status IM_SEND_SEEN, run the
            // same receipt dedupe as case 3, store it, and record a read key built with the From
            // user rather than the To user.
            8 -> {
                message.isSuccessful = true
                message.setMsgType(MessageType.IM_SEEN_RECV)
                message.setMsgStatus(MessageStatus.IM_SEND_SEEN)
                if (seenTime > 0L) {
                    Timber.e("seenTime: $seenTime" + " callID: $callId" + " from: " + (if (TextUtils.isEmpty(from)) senderIMSI else from))
                    val seenKey = StringBuilder(callId).append(if (TextUtils.isEmpty(from)) receiverIMSI else from)
                        .append(deliveryTime).append(message.editCount).toString()
                    if (!seenKeys.contains(seenKey)) {
                        val iterator = sipProvider.getMessageReceivers().iterator()
                        if (iterator.hasNext()) {
                            iterator.next()
                            TextUtils.isEmpty(from)
                            throw NullPointerException()
                        }
                        seenKeys.add(seenKey)
                    }
                }
                if (deliveryTime > 0L) {
                    Timber.e("deliveryTime: $deliveryTime" + " callID: $callId" + " from: " + (if (TextUtils.isEmpty(from)) senderIMSI else from))
                    val deliveryKey = StringBuilder(callId).append(if (TextUtils.isEmpty(from)) receiverIMSI else from)
                        .append(deliveryTime).append(message.editCount).toString()
                    if (!deliveryKeys.contains(deliveryKey)) {
                        val iterator = sipProvider.getMessageReceivers().iterator()
                        if (iterator.hasNext()) {
                            iterator.next()
                            TextUtils.isEmpty(from)
                            throw NullPointerException()
                        }
                        deliveryKeys.add(deliveryKey)
                    }
                }
                postToUi(message)
                storeMessage(message)
                lineTemp.reset()
                if (msg.getStrUptoSlashR("X-GroupID: ", lineTemp, 150)) {
                    lineTemp.toString()
                }
                val iterator = sipProvider.getMessageReceivers().iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                    throw NullPointerException()
                }
                readKeys.add(message.getCallID().trim { it <= ' ' } + message.getEditCount() + senderIMSI)
            }
        }
        // Reached by every branch that does not return early.
        wakeSender()
    }

    /**
     * Re-sends a text under its existing Call-ID with a new edit count; edit count -1 deletes it.
     * Short texts, file messages and deletions are split and sent as SIP parts; anything else goes
     * to LongMessageUploader and is logged with its edit count.
     */
    fun editMessage(receiverIMSI: String, message: String, callIdInput: String?,
                    timeStampIn: Long, editCount: Int, isSenderGroupFlag: Boolean,
                    e2e: Int, orgmessage: ByteArray?, msgOriginator: String?, qcid: String?,
                    qMimeType: String?, filePathIn: String?, burnTimeMills: Long,
                    multicastInShort: Short) {

        var finalCallId = callIdInput
        Timber.d("Got message to edit: receiver: %s \nContent: %s, \nfile: %s",
            receiverIMSI, message, filePathIn)
        val longMessage = MessageRepo.get().isLongMessage(callIdInput)
        // && binds tighter than ||, so the SIP path is taken when the text is at most 200 bytes
        // and not already long, or a file path is set, or the count is -1. Example: a 300-byte
        // edit without a file → upload path; a 300-byte deletion → SIP path.
        if (!longMessage && message.toByteArray().size <= 200 || !TextUtils.isEmpty(filePathIn)
            || editCount == -1) {

            val intbyteArrayMsg = ByteArray(message)
            Timber.w(intbyteArrayMsg.toString())

            val splittedMessages = splitMessage(intbyteArrayMsg, e2e)

            val ackStatusMessages = ArrayList<Message>()
            val db = SDKDatabase.getInstance().getSettingsDao()
            // Looks up the rows stored for this Call-ID in the multipart table; more stored rows
            // than new parts means the edit shortened the text.
            val query2 = RoomSQLiteQuery.acquire("SELECT * FROM MULTIPARTMESSAGES WHERE calleridlocal=?", 1)
            if (callIdInput == null) {
                query2.bindNull(1)
            } else {
                query2.bindString(1, callIdInput)
            }
            val cursor = db.db.query(query2)

            if (cursor.moveToFirst()) {
                // Stored parts beyond the new part count each get a message with edit count -1,
                // built in the loop below.
                if (cursor.count > splittedMessages.size) {
                    val array = ArrayList<ByteArray>()
                    while (!cursor.isAfterLast) {
                        val string = cursor.getString(cursor.getColumnIndex("messagecontent"))
                        array.add(ByteArray(string.toByteArray()))
                        if (!cursor.moveToNext())
                            break
                    }
                    var lastMessageNumberSent = splittedMessages.size

                    if (array.size > 1) {
                        // With several stored parts the last two characters, the part index, are
                        // cut off to get the base Call-ID.
                        finalCallId = callIdInput!!.substring(0, callIdInput.length - 2)
                    }

                    // Example: 4 stored rows and 2 new parts → i is 1 and 2, giving Call-IDs
                    // ending 02 and 03 labelled 3/4 and 4/4, each with edit count -1.
                    for (i in splittedMessages.size - 1 until array.size - 1) {
                        val splittedMessage = array[i]
                        val msg = Message()
                        if (array.size > 1) {
                            msg.setCallID(if (lastMessageNumberSent <= 9) finalCallId + "0" + lastMessageNumberSent else finalCallId + lastMessageNumberSent)
                        } else {
                            msg.setCallID(finalCallId)
                        }
                        msg.setFromUser(SIPProvider.getUserName())
                        var fromTag = MessageStore.getFromTag(msg.getCallID())
                        if (TextUtils.isEmpty(fromTag)) {
                            fromTag = ("" + msg.getCallID().hashCode()).substring(1)
                        }
                        msg.setFromTag(fromTag)

                        msg.setMsgContent(splittedMessage)
                        msg.setMsgStatus(MessageStatus.IM_SEND_TRYING)
                        msg.setMsgType(MessageType.IM_EDIT)
                        msg.setSequenceNumber(++sequenceCounter)
                        msg.setTimeStamp(timeStampIn)

                        msg.setEditCount(-1)
                        msg.setE2E(e2e)
                        msg.setIsConfideChat(0)
                        msg.setToTag(sipProvider.localTag.toString())
                        msg.setUser(receiverIMSI)
                        msg.setFilePath(filePathIn)
                        msg.setBurnTimerMillis(burnTimeMills)
                        if (splittedMessage.toString().contains("{{text/plain}},zipped{{true}}")) {
                            msg.setMultipartLong(true)
                        }

                        msg.setOcid(msg.getCallID())

                        if (isSenderGroupFlag) {
                            msg.setGroupId(receiverIMSI)
                        }

                        if (!TextUtils.isEmpty(msgOriginator)) {
                            msg.setMsgOriginator(msgOriginator)
                        } else {
                            msg.setMsgOriginator(msg.getFromUser())
                        }

                        if (orgmessage != null && orgmessage.length > 0) {
                            msg.setOrgmessage(orgmessage)
                        }

                        if (!TextUtils.isEmpty(qcid)) {
                            msg.setQcid(qcid)
                        }

                        if (!TextUtils.isEmpty(qMimeType)) {
                            msg.setqMIMEType(qMimeType)
                        }

                        msg.setMulticast(multicastInShort)

                        val branch = ByteArray()
                        branch.append("z-andrd-21584")
                        SIPProvider.appendRandomDigits(branch)
                        msg.setBranch(branch.toString())
                        if (array.size > 1) {
                            msg.multiPart = true
                            lastMessageNumberSent++
                            msg.multiPartNumber = lastMessageNumberSent.toString() + "/" + array.size
                        }
                        ackStatusMessages.add(msg)
                    }

                    // The deletion messages are saved before the new parts are built, because
                    // buildMultiPartMessages clears ackStatusMessages.
                    for (msgItem in ackStatusMessages) {
                        updateMessage(msgItem)
                    }
                    wakeSender()

                    // The DAO's shared update statement is bound with the Call-ID and the new part
                    // count plus one (2 new parts → 3) and run inside a transaction.
                    val partCount = splittedMessages.size + 1
                    val updateDao = SDKDatabase.getInstance().getSettingsDao()
                    val updateDb: RoomDatabase = updateDao.db
                    updateDb.assertNotSuspendingTransaction()
                    val updateStatement: SharedSQLiteStatement = updateDao.updateStatement
                    val statement = updateStatement.acquire()
                    if (callIdInput == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindString(1, callIdInput)
                    }
                    statement.bindLong(2, partCount.toLong())
                    updateDb.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        updateDb.setTransactionSuccessful()
                    } finally {
                        updateDb.endTransaction()
                        updateStatement.release(statement)
                    }

                    buildMultiPartMessages(splittedMessages, ackStatusMessages, receiverIMSI, callIdInput,
                        timeStampIn, editCount, isSenderGroupFlag,
                        e2e, orgmessage, msgOriginator, qcid, qMimeType, filePathIn,
                        burnTimeMills, multicastInShort)
                } else {
                    // A deletion that does not shorten the part list removes the stored multipart
                    // rows for this Call-ID before the messages are built.
                    if (editCount == -1) {
                        val deleteDao = SDKDatabase.getInstance().getSettingsDao()
                        val deleteDb: RoomDatabase = deleteDao.db
                        deleteDb.assertNotSuspendingTransaction()
                        val deleteStatement: SharedSQLiteStatement = deleteDao.deleteStatement
                        val statement = deleteStatement.acquire()
                        if (callIdInput == null) {
                            statement.bindNull(1)
                        } else {
                            statement.bindString(1, callIdInput)
                        }
                        deleteDb.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            deleteDb.setTransactionSuccessful()
                        } finally {
                            deleteDb.endTransaction()
                            deleteStatement.release(statement)
                        }
                    }
                    buildMultiPartMessages(splittedMessages, ackStatusMessages, receiverIMSI, callIdInput,
                        timeStampIn, editCount, isSenderGroupFlag,
                        e2e, orgmessage, msgOriginator, qcid, qMimeType, filePathIn,
                        burnTimeMills, multicastInShort)
                }
            } else {
                // No stored rows for this Call-ID, so the parts are built directly.
                buildMultiPartMessages(splittedMessages, ackStatusMessages, receiverIMSI, callIdInput,
                    timeStampIn, editCount, isSenderGroupFlag,
                    e2e, orgmessage, msgOriginator, qcid, qMimeType, filePathIn,
                    burnTimeMills, multicastInShort)
            }

            // Each new part is saved and, unless this is a deletion, handed to a
            // CallIdDispatchTask; the joined text then goes to dispatchOutgoing on a clone of the
            // first part. splitMessage returns at least one part, so index 0 exists.
            val contents_ = StringBuilder()
            for (msg in ackStatusMessages) {
                updateMessage(msg)
                contents_.append(msg.msgContent.toString())
                if (editCount != -1) {
                    BackgroundWorker.execute(CallIdDispatchTask(this, msg, ackStatusMessages, 2))
                }
            }
            wakeSender()
            // The clone keeps the first part's Call-ID and metadata; only its content is replaced
            // by the joined text.
            val finalMessage = ackStatusMessages[0].clone() as Message
            finalMessage.msgContent = ByteArray(contents_.toString())
            finalMessage.callID = ackStatusMessages[0].getCallID()
            dispatchOutgoing(finalMessage)
            return
        }

        // Long edits are packed into a MessageInfo and uploaded, then logged with their edit
        // count.
        val messageData = MessageInfo()
        SdkUtil.logMessage(System.currentTimeMillis().toString(), message)
        messageData.receiver = receiverIMSI
        messageData.content = message
        messageData.timeStamp = timeStampIn
        messageData.isGroup = isSenderGroupFlag
        messageData.confideFileName = null
        messageData.burnTimerMillis = (-1).toLong()
        messageData.e2e = e2e
        messageData.orgMessage = orgmessage
        messageData.multicast = multicastInShort
        messageData.msgOriginator = msgOriginator
        messageData.qcid = qcid
        messageData.qMimeType = qMimeType
        messageData.callId = callIdInput
        messageData.editCount = editCount
        messageData.isFile = false
        // Group edits pass an empty recipient and the group ID, one-to-one edits the reverse; the
        // log call uses the same split.
        val recp = if (isSenderGroupFlag) "" else receiverIMSI
        val groupid = if (isSenderGroupFlag) receiverIMSI else ""
        LongMessageUploader.upload(e2e, SIPProvider.config.appData.dialerService as DialerService,
            SIPProvider.config.appData.dialerService as DialerService,
            messageData, recp, groupid, null, callIdInput)
        val storedReceiver = if (isSenderGroupFlag) "" else receiverIMSI
        val storedGroupId = if (isSenderGroupFlag) receiverIMSI else ""
        SIPProvider.getUserName()
        ChatUtils.createMessageLog2(e2e, editCount, timeStampIn, 0L, orgmessage, callIdInput,
            storedReceiver, storedGroupId, message, msgOriginator, qcid, false)
    }

    /**
     * Sends a new text or file message. A non-positive timeStamp becomes the local clock plus the
     * stored time adjustment. Text over 200 bytes without a file path goes to LongMessageUploader;
     * everything else is split, saved part by part with the sender woken, and a clone of the first
     * part with the joined content goes to dispatchOutgoing.
     */
    fun sendMessage(
        receiverIMSI: String,
        message: String,
        callIdInput: String?,
        timeStamp: Long,
        isSenderGroupFlag: Boolean,
        filePath: String?,
        e2e: Int,
        orgmessageInput: ByteArray?,
        msgOriginatorInput: String?,
        qcidInput: String?,
        qMimeTypeInput: String?,
        burnTimeMills: Long,
        multicastInShort: Short
    ) {
        var orgmessage: ByteArray? = orgmessageInput

        Timber.d("Got message to send: receiver: %s \nContent: %s, \nfile: %s " + ", \ncallID %s", receiverIMSI, message, filePath, callIdInput)
        var timeStamp = timeStamp

        if (timeStamp <= 0) {
            timeStamp = PreferenceDataManager.getTimeAdjustment() + System.currentTimeMillis()
        }

        // The byte count is compared, not the character count: 70 three-byte characters make 210
        // bytes and take the upload path.
        if (message.toByteArray().size > 200
            && TextUtils.isEmpty(filePath)
            && TextUtils.isEmpty(null)
        ) {
            val messageData = MessageInfo()
            // A blank Call-ID is generated from the SIP user name so the upload and the log entry
            // share one ID.
            val callId_ = if (TextUtils.isEmpty(callIdInput)) {
                generateCallId(SIPProvider.getUserName())
            } else {
                callIdInput
            }
            SdkUtil.logMessage(System.currentTimeMillis().toString(), message)
            messageData.receiver = receiverIMSI
            messageData.content = message
            messageData.timeStamp = timeStamp
            messageData.isGroup = isSenderGroupFlag
            messageData.confideFileName = null
            messageData.burnTimerMillis = burnTimeMills
            messageData.e2e = e2e
            messageData.orgMessage = orgmessage
            messageData.multicast = multicastInShort
            messageData.msgOriginator = msgOriginatorInput
            messageData.qcid = qcidInput
            messageData.qMimeType = qMimeTypeInput
            messageData.callId = callId_
            messageData.isFile = false

            // Group sends pass an empty recipient and the group ID; one-to-one sends the reverse.
            var receiverIMSI_ = receiverIMSI
            var groupid = ""
            if (isSenderGroupFlag) {
                receiverIMSI_ = ""
                groupid = receiverIMSI
            }
            LongMessageUploader.upload(e2e, SIPProvider.config.appData.dialerService as DialerService,
                SIPProvider.config.appData.dialerService as DialerService,
                messageData, receiverIMSI_, groupid, null, callId_)
            // The log entry uses edit count 0 because this is a first send.
            val storedReceiver = if (isSenderGroupFlag) "" else receiverIMSI
            val storedGroupId = if (isSenderGroupFlag) receiverIMSI else ""
            SIPProvider.getUserName()
            ChatUtils.createMessageLog2(e2e, 0, timeStamp, 0L, orgmessage, callId_,
                storedReceiver, storedGroupId, message, msgOriginatorInput, qcidInput, false)
            return
        }

        // Line breaks in the original message become spaces because retransmit writes it inside a
        // single header line, where a newline would end the header.
        if (orgmessage != null && orgmessage.length != 0) {
            orgmessage = ByteArray(orgmessage.toString().replace("\r\n", " ").replace("\n", " "))
        }
        var messageBytes = ByteArray(message)
        var sendTime = timeStamp
        // Text containing MTSIMI is split on it: the first piece becomes the content and the
        // second the send time. Example: helloMTSIMI5000 → content hello, send time 5000. A
        // missing or non-numeric second piece throws.
        if (messageBytes.toString().contains("MTSIMI")) {
            val parts = messageBytes.toString().split("MTSIMI".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            sendTime = parts[1].toLong()
            val partitions = ByteArray(parts[0])
            messageBytes = partitions
        } else if (sendTime == 0L) {
            sendTime = PreferenceDataManager.getTimeAdjustment() + System.currentTimeMillis()
        }

        var msgStr = messageBytes.toString()
        // File sends rewrite the sendFILE:{{{...}}} text into a form with caption, file size and
        // an empty remote Call-ID, unless it is already zipped long content. Example:
        // sendFILE:{{{a.jpg:::::hi}}} with a 10-byte file →
        // sendFILE:{{{a.jpg:::::caption{{hi}},fileSize{{10}},remoteCallID{{}}}}}. File.length()
        // returns 0 for a file that does not exist.
        if (!TextUtils.isEmpty(filePath) && TextUtils.isEmpty(null) && !msgStr.contains("{{text/plain}},zipped{{true}}")) {
            var outFileName = msgStr.replace("sendFILE:{{{", "").replace("}}}", "")
            val sendFile = File(filePath)
            if (outFileName.contains(":::::")) {
                val parts = outFileName.split(":::::".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                outFileName = if (parts.size > 1) {
                    "sendFILE:{{{" + parts[0] + ":::::caption{{" + parts[1] + "}},fileSize{{" + sendFile.length() + "}},remoteCallID{{}}}}}"
                } else {
                    "sendFILE:{{{" + outFileName + ":::::caption{{}},fileSize{{" + sendFile.length() + "}},remoteCallID{{}}}}}"
                }
            } else {
                outFileName =
                    "sendFILE:{{{" + outFileName + ":::::caption{{}},fileSize{{" + sendFile.length() + "}},remoteCallID{{}}}}}"
            }
            msgStr = outFileName
        }

        val splittedMessages = splitMessage(ByteArray(msgStr), e2e)
        val sentMessages = ArrayList<Message>()
        var number = 0

        // With several parts the base Call-ID gets a two-digit suffix per part: base B with 3
        // parts → B00, B01, B02 labelled 1/3, 2/3, 3/3.
        val mainCallId = if (TextUtils.isEmpty(callIdInput)) {
            generateCallId(SIPProvider.getUserName())
        } else {
            callIdInput
        }

        for (splittedMessage in splittedMessages) {
            val msg = Message()
            if (splittedMessages.size > 1) {
                msg.setCallID(mainCallId + (if (number < 10) "0" else "") + number)
            } else {
                msg.setCallID(mainCallId)
            }

            val text = splittedMessage.toString()
            if (text.contains("{{text/plain}},zipped{{true}}")) {
                msg.setMultipartLong(true)
            }

            msg.setFromUser(SIPProvider.getUserName())
            var fromTag = MessageStore.getFromTag(msg.getCallID())
            if (TextUtils.isEmpty(fromTag)) {
                fromTag = ("" + msg.getCallID().hashCode()).substring(1)
            }
            msg.setFromTag(fromTag)

            // Each part starts as IM_SEND with status IM_SEND_TRYING and the next CSeq value; its
            // OCID is its own Call-ID and the originator defaults to the local user.
            msg.setMsgContent(ByteArray(text))
            msg.setMsgStatus(MessageStatus.IM_SEND_TRYING)
            msg.setMsgType(MessageType.IM_SEND)
            msg.setSequenceNumber(++sequenceCounter)
            msg.setTimeStamp(sendTime)

            if (!TextUtils.isEmpty(filePath)) {
                msg.setFilePath(filePath)
            }

            if (!TextUtils.isEmpty(null)) {
                msg.setConfideFileName(null)
            }

            msg.setToTag(sipProvider.localTag.toString())
            msg.setUser(receiverIMSI)
            msg.setE2E(e2e)
            msg.setBurnTimerMillis(burnTimeMills)
            if (isSenderGroupFlag) {
                msg.setGroupId(receiverIMSI)
            }
            msg.setIsConfideChat(0)
            msg.setOcid(msg.getCallID())

            if (!TextUtils.isEmpty(msgOriginatorInput)) {
                msg.setMsgOriginator(msgOriginatorInput)
            } else {
                msg.setMsgOriginator(msg.getFromUser())
            }

            if (orgmessage != null && orgmessage.length > 0) {
                msg.setOrgmessage(orgmessage)
            }

            if (!TextUtils.isEmpty(qcidInput)) {
                msg.setQcid(qcidInput)
            }

            if (!TextUtils.isEmpty(qMimeTypeInput)) {
                msg.setqMIMEType(qMimeTypeInput)
            }

            msg.setMulticast(multicastInShort)

            val branch = ByteArray()
            branch.append("z-andrd-21584")
            SIPProvider.appendRandomDigits(branch)
            msg.setBranch(branch.toString())
            // Single-part sends leave multiPart unset and carry no label, so retransmit writes no
            // multipart header.
            if (splittedMessages.size > 1) {
                msg.multiPart = true
                ++number
                msg.multiPartNumber = number.toString() + "/" + splittedMessages.size
            }
            sentMessages.add(msg)
        }

        // Each part is saved with updateMessage and given a CallIdDispatchTask; a final wakeSender
        // follows the loop.
        val contents = StringBuilder()
        for (msg in sentMessages) {
            updateMessage(msg)
            contents.append(msg.msgContent)
            BackgroundWorker.execute(CallIdDispatchTask(this, msg, sentMessages, 0))
        }
        wakeSender()

        // The clone keeps the first part's Call-ID and metadata, with the joined content of all
        // parts.
        val finalMessage = sentMessages[0].clone() as Message
        finalMessage.msgContent = ByteArray(contents.toString())
        dispatchOutgoing(finalMessage)
    }

    /**
     * Saves a message in the table, queues a database write with flag 1 and wakes the sender.
     * Removing an existing entry first keeps it out of the size check and the eviction scan. At
     * 1000 or more entries the first 200 in iteration order are scanned and only successful ones
     * removed, so the table can stay above 1000. Example: 1000 entries with 150 successful among
     * the first 200 → 851 after the insert.
     */
    fun updateMessage(message: Message) {
        System.currentTimeMillis()
        if (messageMap!![message.callID] != null) {
            messageMap!!.remove(message.callID)
        }
        if (messageMap!!.size >= 1000) {
            val msgList = ArrayList(messageMap!!.values)
            var i = 0
            while (i < msgList.size && i < 200) {
                val oldmessage = msgList[i]
                if (oldmessage.isSuccessful) {
                    messageMap!!.remove(oldmessage.callID)
                }
                i++
            }
        }
        messageMap!![message.callID] = message
        BackgroundWorker.execute(SdkDbInsertTask(message, 1))
        wakeSender()
        Timber.i(" messageQueue size %s", messageMap!!.size)
    }

    /**
     * Same table update and eviction as updateMessage, but the database task gets flag 0 and the
     * sender is not woken; parseIncoming uses it for received texts and replies.
     */
    fun storeMessage(message: Message) {
        System.currentTimeMillis()
        if (messageMap!![message.callID] != null) {
            messageMap!!.remove(message.callID)
        }
        if (messageMap!!.size >= 1000) {
            val msgList = ArrayList(messageMap!!.values)
            var i = 0
            while (i < msgList.size && i < 200) {
                val oldmessage = msgList[i]
                if (oldmessage.isSuccessful) {
                    messageMap!!.remove(oldmessage.callID)
                }
                i++
            }
        }
        messageMap!![message.callID] = message
        BackgroundWorker.execute(SdkDbInsertTask(message, 0))
        Timber.i("n messageQueue size %s", messageMap!!.size)
    }

    /** Stops sending a message: it leaves the queue and counts as failed, so it can be retried. */
    fun cancelMessage(callId: String) {
        // With a null table the ?. call skips the removal while the repository update still runs.
        messageMap?.remove(callId)
        MessageRepo.get().updateMessageDeliveryStatus(callId, MessageRepo.STATUS_FAILED)
    }

    /**
     * Queues a MaintenanceTask, then gives every message at 15 or more retries a count of 0 and
     * saves it again. ConcurrentHashMap iteration is weakly consistent, so the remove and put
     * inside updateMessage do not throw ConcurrentModificationException during the loop. A message
     * at exactly 15 is reset here although retransmit would still allow it one more send.
     */
    fun resetRetransmissionCount() {
        Timber.e("resetRetransmissionCount called")
        BackgroundWorker.execute(MaintenanceTask(27))
        if (messageMap != null) {
            for (message in messageMap!!.values) {
                if (message.retransmissionCount >= 15L) {
                    message.retransmissionCount = 0L
                    updateMessage(message)
                }
            }
        }
        wakeSender()
    }

    /**
     * Queues a MaintenanceTask, then writes the multipart store with Java serialization to
     * MULTIPART_MESSAGE_MAP.txt in private mode (0), the file loadState reads. The write runs on
     * the caller's thread and failures are only logged.
     */
    fun persistMultiPartMessages() {
        BackgroundWorker.execute(MaintenanceTask(28))
        try {
            val outputStream = ObjectOutputStream(context.openFileOutput("MULTIPART_MESSAGE_MAP.txt", 0))
            outputStream.writeObject(multiPartMessages)
            outputStream.close()
            Timber.i("Write Size:" + multiPartMessages!!.map.size())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Marks work as pending and wakes the sender thread. notify() requires holding the thread's
     * monitor, hence the synchronized block; without it Java throws IllegalMonitorStateException.
     * A thread that is not alive, including one created but never started, is replaced by a new
     * MessageQueueThread that starts at once.
     */
    fun wakeSender() {
        notifyPending = true
        val thread = senderThread
        if (thread != null && thread.isAlive) {
            synchronized(thread) { (thread as Object).notify() }
        } else {
            senderThread = MessageQueueThread(this, 1)
            senderThread!!.start()
        }
    }
}
