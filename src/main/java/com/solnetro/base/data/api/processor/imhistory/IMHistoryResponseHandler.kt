/*
 * Turns batches of fetched chat-history records into stored message entries. A batch given to
 * addHistoryMessage is processed on the Executor's thread. The same processing runs directly
 * through runProcessHistory. Each record is checked against MessageRepo and has any deletion
 * marker applied. Records from or to deleted-user ids are dropped, and end-to-end encrypted ones
 * are decrypted with session or group keys. Each remaining record then becomes a one-to-one or
 * group MessageEntry through IMHistoryFetchingUtil, and a SendState is also saved to MessageStore.
 * The sipProvider and historyFetchingUtil shared through the companion must be set before a batch
 * is processed, or no entries are built.
 */
package com.solnetro.base.data.api.processor.imhistory

import android.text.TextUtils
import app.calllog.MessageEntry
import com.solnetro.base.data.api.processor.HistoryEntry
import com.solnetro.base.data.api.processor.HistoryMessage
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.elvalio.itelmobiledialer.e2eencryption.End2EndEncryption
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.newMessaging.SendState
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray
import com.elvalio.logger.Timber
import filetransfer.DownloadProgressListener
import filetransfer.TransferCallback
import net.priteren.SessionRegistry
import java.nio.charset.Charset
import java.util.concurrent.ArrayBlockingQueue
import messaging.MessageStore

class IMHistoryResponseHandler private constructor() {

    companion object {
        private const val TAG = "IMHistoryResponseHandler"
        private val historyMessages: ArrayBlockingQueue<ArrayList<HistoryMessage>> = ArrayBlockingQueue(1000)

        @Volatile
        private var handlerInstance: IMHistoryResponseHandler? = null
        /**
         * Read by every processing run; while it is null, no MessageEntry is built, and an
         * encrypted record throws at the userName check and is dropped by the per-record catch.
         */
        private var sipProvider: SIPProvider? = null
        var fileDownLoadListener: TransferCallback? = null
        var fileDownLoadProgressListener: DownloadProgressListener? = null


        /**
         * Assigned by the init block, so reading it before historyHandler has created the instance
         * throws UninitializedPropertyAccessException.
         */
        lateinit var historyFetchingUtil: IMHistoryFetchingUtil

        /**
         * Double-checked locking on the volatile field creates the instance once; every later call
         * returns that same instance without locking.
         */
        val historyHandler: IMHistoryResponseHandler?
            get() {
                if (handlerInstance == null) {
                    synchronized(IMHistoryResponseHandler::class.java) {
                        if (handlerInstance == null) {
                            handlerInstance = IMHistoryResponseHandler()
                        }
                    }
                }
                return handlerInstance
            }


        /** The body of addHistoryMessage's task: processes one fetched batch on the calling thread. */
        @JvmStatic
        fun runProcessHistory(handler: IMHistoryResponseHandler, messages: ArrayList<HistoryMessage>) {
            handler.processHistoryMessage(messages)
        }

        /**
         * Builds the MessageStore record for one history entry; because the caller passes
         * message.callID, sender and callId end up holding the same id.
         */
        private fun getMultipartMessage(historyMessage: HistoryEntry, callId: String): SendState {
            val sendState = SendState()

            sendState.sender = historyMessage.callId
            sendState.callId = callId

            // An empty groupId means a one-to-one message, so the peer goes into contact;
            // otherwise the group id goes into destination.
            if (TextUtils.isEmpty(historyMessage.groupId)) {
                sendState.contact = historyMessage.fromUser
                sendState.destination = ""
            } else {
                sendState.contact = ""
                sendState.destination = historyMessage.groupId
            }

            // For a "2/5" split, status stores the part number 2 and retryCount the total 5;
            // otherwise both are 1.
            if (historyMessage.totalpart > 1) {
                sendState.status = historyMessage.multipart
                sendState.retryCount = historyMessage.totalpart
            } else {
                sendState.status = 1
                sendState.retryCount = 1
            }

            sendState.sentFlag = 1
            sendState.state = 1
            sendState.timestamp = historyMessage.timestamp
            sendState.body = historyMessage.message
            sendState.contentType = historyMessage.fromTag

            return sendState
        }
    }


    init {
        historyFetchingUtil = IMHistoryFetchingUtil()
    }

    /**
     * Returns at once; the list is read later on the Executor thread, so the caller should not
     * change it afterwards.
     */
    fun addHistoryMessage(messages: ArrayList<HistoryMessage>) {
        if (SIPProvider.DEBUG) Timber.i("addHistoryMessage: count: " + messages.size)
        Executor.ex(Runnable { processHistoryMessage(messages) })
    }


    /**
     * Writes the companion field, so the value is seen by every processing run.
     */
    fun setSipProvider(sipProvider: SIPProvider?) {
        Companion.sipProvider = sipProvider
    }

    private fun isDeletedUser(fromUser: String): Boolean {
        var isDeletedUser = false
        // matches() needs the whole id to fit, for example "12_34-56-7890:12:34:56"; an id with
        // anything extra does not match.
        val regex = "[\\d]+_[\\d]{2}\\-[\\d]{2}\\-[\\d]{4}:[\\d]{2}:[\\d]{2}:[\\d]{2}"
        isDeletedUser = fromUser.matches(regex.toRegex())
        return isDeletedUser
    }




    private fun processHistoryMessage(historyMessages: ArrayList<HistoryMessage>) {
        Timber.Forest.log("HistoryFetchTest : before Processing " + historyMessages.size)
        val messageList: ArrayList<MessageEntry> = ArrayList<MessageEntry>()
        val groupList: ArrayList<MessageEntry> = ArrayList<MessageEntry>()

        val size = historyMessages.size
        if (SIPProvider.DEBUG) Timber.i("ProcessorThread: count: $size")
        for (message in historyMessages) {
            // Duplicates are detected by callID; an editCount of -1 is a deletion marker, so the
            // stored copy is marked deleted, and an existing record is never inserted again.
            if (MessageRepo.get().isMessageAlreadyInDb(message.callID)) {
                if (message.editCount == -1)
                {
                    MessageRepo.get().markAsDeleted(message.callID)
                }
                continue
            }




            // A deletion marker for a message that is not stored has nothing to apply to, so it is
            // dropped.
            if (message.editCount == -1 )
                continue


            // messages from or to deleted users are skipped
            if (isDeletedUser(message.sender) || isDeletedUser(message.rcvr)) continue



            try {
                val historyEntry = HistoryEntry()

                historyEntry.fromUser = message.sender
                historyEntry.toUser = message.rcvr
                historyEntry.message = message.content
                historyEntry.timestamp = message.time
                historyEntry.status = message.status
                // A groupID of 0 or below becomes an empty string, which later selects the
                // one-to-one path in getMultipartMessage.
                historyEntry.groupId = if (message.groupID > 0) (message.groupID).toString() else ""
                historyEntry.callId = message.callID
                // Replacing null with an empty string keeps the contains() checks below from
                // throwing.
                historyEntry.itelInfo = if (message.itelInfo != null) message.itelInfo else ""
                historyEntry.fromTag = message.fromTag



                //---------------For E2E encryption------------------------------------
                val msg = "Handle e2e=1 : " + historyEntry.itelInfo.contains("e2e=1")
                if (SIPProvider.DEBUG) {
                    Timber.i(msg)
                }


                if (historyEntry.itelInfo.contains("e2e=1")) {
                    // Only incoming records whose status is neither 4 nor 5 are decrypted; other
                    // encrypted records fall to the else branch and are skipped.
                    if (historyEntry.status != 4 && historyEntry.status != 5 && historyEntry.fromUser != sipProvider!!.userName.toString()) {

                        if (message.groupID <= 0) { // it is single message
                            if (SessionRegistry.sessionKey != null && SessionRegistry.secret != null && message.itelInfo.contains("e2e=1")) {
                                if (SIPProvider.DEBUG) Timber.v("Decrypt single e2e message")

                                val part = ByteArray(historyEntry.message)

                                try {
                                    val dec = End2EndEncryption.decrypt(part.arr, SessionRegistry.sessionKey, SessionRegistry.secret)
                                    historyEntry.message =  String(dec, Charset.forName("UTF-8"))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    val dec = End2EndEncryption.decrypt(part.arr, SessionRegistry.sessionKey, SessionRegistry.secret)
                                    historyEntry.message =  String(dec, Charsets.UTF_8)
                                }
                            } else {
                                // no keys to decrypt with: the message is skipped
                                continue
                            }
                        } else { // it is group message

                            if (SIPProvider.DEBUG) Timber.v("Decrypt group e2e message")
                            // Group keys are looked up by the group id as a string; if either key
                            // is missing, the record is skipped below.
                            val sessionKeyResult = GroupRepo.get().getE2EPublicKeySeedAndPrivateKeyHolderForGroup(message.groupID.toString())

                            if (sessionKeyResult.publicKeySeed != null && sessionKeyResult.privateKey != null) {
                                val part = ByteArray(historyEntry.message)

                                try {
                                    val dec = End2EndEncryption.decrypt(part.arr, sessionKeyResult.publicKeySeed, sessionKeyResult.privateKey)
                                    historyEntry.message =  String(dec, Charset.forName("UTF-8"))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    val dec = End2EndEncryption.decrypt(part.arr, sessionKeyResult.publicKeySeed, sessionKeyResult.privateKey)
                                    historyEntry.message =  String(dec, Charsets.UTF_8)
                                }
                            } else {
                                // no keys to decrypt with: the message is skipped
                                continue
                            }
                        }

                    } else {
                        val msg0 = "status: " + historyEntry.status
                        if (SIPProvider.DEBUG) {
                            Timber.v(msg0)
                        }
                        continue
                    }
                }


                if (!TextUtils.isEmpty(message.multiPart)) {
                    if (SIPProvider.DEBUG) Timber.v("Handling multipart")
                    // Expected as "part/total", e.g. "2/5" gives multipart 2 and totalpart 5; a
                    // value without a slash or with non-digits throws and the record is dropped by
                    // the outer catch.
                    val temp = message.multiPart.split("/")
                    historyEntry.multipart = temp[0].toInt()
                    historyEntry.totalpart = temp[1].toInt()
                }

                historyEntry.editCount = message.editCount
                // A scheduled send time is kept only while it is still ahead of the current clock;
                // past times are left unset.
                if (message.sendFutureTime > System.currentTimeMillis()) {
                    historyEntry.futureTimestamp = message.sendFutureTime
                }
                historyEntry.burnAfterInSecond = message.burnAfter

                if (historyEntry.itelInfo.contains("multicast=1")) {
                    historyEntry.isMultiCast = 1
                }


                // Positive group ids go to the group list; entries come back null and are skipped
                // when sipProvider is unset.
                if (message.groupID > 0) {
                    val messageEntry = sipProvider?.let { historyFetchingUtil.getGroupMessageEntry(historyEntry, it) }
                    if (messageEntry != null) groupList.add(messageEntry)

                } else {

                    val messageEntry = sipProvider?.let { historyFetchingUtil.getMessageEntry(historyEntry, it) }
                    if (messageEntry != null) messageList.add(messageEntry)
                }


              // The SendState is saved for every record with a non-empty callID, whether or not a
              // MessageEntry was built for it.
              if(!TextUtils.isEmpty(message.callID))  MessageStore.saveMessage(getMultipartMessage(historyEntry, message.callID))

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        Timber.Forest.log("HistoryFetchTest : After Processing" + messageList.size + " " + groupList.size)
        // Both lists are handed over once after the whole batch, even when one or both are empty.
        SIPProvider.instance.historyStore.addMessageEntries(messageList)
        SIPProvider.instance.historyStore.addGroupMessageEntries(groupList)

    }
}
