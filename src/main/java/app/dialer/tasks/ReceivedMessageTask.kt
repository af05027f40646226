/*
 * Processes one incoming message in one of two modes, fixed by the constructor used. The pusher
 * constructor sets opcode 0, and run() hands the message text to the pusher's service message
 * handler. The WSMessageBody constructor sets opcode 1, and run() writes a Deleted-type log entry
 * through MessageRepo, also marking the message deleted when its edit count is -1. Fields are set
 * once in a constructor and only read by run().
 */
package app.dialer.tasks

import android.text.TextUtils
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody
import com.elvalio.logger.Timber
import app.calllog.MessageEntry

class ReceivedMessageTask : Runnable {
    val callerNumber: String?
    val content: Any?
    val callerId: String?
    val userName: String?
    val groupId: Long
    /**
     * Set by the constructor: 0 for the pusher form, 1 for the WSMessageBody form.
     */
    val opcode: Int
    val time: Long
    val editCount: Int
    /**
     * Holds the message text (a String) for opcode 0 and the extra value (an Int or null) for
     * opcode 1; run() casts it back to match.
     */
    val extraInt: Any?

    constructor(
        pusher: MessagePusher, number: String?, senderCallId: String?, user: String?,
        groupId: Long, message: String?, editCount: Int, timeStamp: Long
    ) {
        callerNumber = number
        this@ReceivedMessageTask.userName = user
        this@ReceivedMessageTask.groupId = groupId
        extraInt = message
        // content carries the pusher itself, so run() can reach its service's message handler.
        content = pusher
        callerId = senderCallId
        this@ReceivedMessageTask.editCount = editCount
        time = timeStamp
        opcode = 0
    }

    constructor(
        number: String,
        message: WSMessageBody,
        senderCallId: String?,
        user: String?,
        groupId: Long,
        timeStamp: Long,
        editCount: Int,
        extraValue: Int?
    ) {
        callerNumber = number
        this@ReceivedMessageTask.userName = user
        this@ReceivedMessageTask.groupId = groupId
        time = timeStamp
        content = message
        this@ReceivedMessageTask.opcode = 1
        callerId = senderCallId
        this@ReceivedMessageTask.editCount = editCount
        extraInt = extraValue
    }

    override fun run() {
        when (opcode) {
            OPCODE_RECEIVED_MANAGED -> {
                // Requires callerNumber and callerId to be non-null; the other arguments pass
                // false, nulls and a zero Short in fixed positions.
                val iMp = (content as MessagePusher?)!!.service.newMessageHandler
                iMp.sendMessage(
                    callerNumber!!, callerId!!, userName, groupId, false,
                    extraInt as String?, editCount, null, null, null, null, time, 0.toShort()
                )
            }

            OPCODE_RECEIVED_RAW -> {
                // The body is only used in the log lines; the stored entry takes none of its
                // content.
                val mm = content as WSMessageBody?
                Timber.d(
                    "On Receive \n Sender " + callerNumber + "\n messageContent " + mm +
                            "\n messageId " + callerId + "\n destination " + userName + "\n groupId " +
                            groupId + "\n timeStamp " + time + "\n editCount " + editCount + "\n "
                )
                if (editCount != -1) {
                    Timber.d(
                        "On Receive \n Sender " + callerNumber + "\n messageContent " + mm +
                                "\n messageId " + callerId + "\n destination " + userName + "\n groupId " +
                                groupId + "\n timeStamp " + time + "\n editCount " + editCount + "\n "
                    )
                }
                // A negative edit count with extra value 1 stores nothing. editCount -1 with
                // extraInt 1 returns here, while editCount -1 with extraInt null goes on to store
                // a deleted entry.
                if (editCount < 0 && extraInt != null && (extraInt as Int?)!! == 1) {
                    return
                }
                // Clamps a zero or negative timestamp to 0; this local shadows the field for the
                // rest of the branch.
                val time: Long = if (this.time > 0) this.time else 0
                val cv = MessageEntry()
                cv.content = "Deleted"
                // If the sender is the local user, the entry is outgoing: number becomes the
                // destination and type is 0. Otherwise number is the sender and type is 1.
                val isSend: Boolean = callerNumber == PreferenceDataManager.getUserName()
                cv.number = if (isSend) userName else callerNumber
                cv.time = time
                cv.readyForView = 0
                cv.type =
                    (if (isSend) 0 else 1).toShort()
                // PendingDbTask's permanent-delete branch checks for status 3210 on a type 1 entry
                // and changes the mime type instead of removing the row.
                cv.deliveryStatus = 3210
                cv.status = 0
                cv.callerId = callerId
                var strGroupId = ""
                // A group id of 42 gives "42" and isGroup true; 0 or below leaves the string empty
                // and isGroup false.
                if (groupId > 0) {
                    strGroupId += groupId
                }
                cv.groupId = strGroupId
                cv.recvTime = time
                cv.isEncrypted = 0
                cv.ocid = callerId
                cv.qcid = ""
                cv.quoteData = ""
                cv.editCount = editCount
                cv.burnTimerMillis = 0
                cv.futureSendTime = 0
                cv.sendOriginalTimestampFlag = 0
                cv.isGroup = TextUtils.isEmpty(strGroupId) == false
                // Content and mime type are set to Deleted in every case, whatever the body held.
                cv.mimeType = MimeType.Deleted.name
                // an edit count of -1 marks the message as deleted
                cv.isDeleted = if (editCount == -1) 1 else 0


                val messageRepo = MessageRepo.get()
                messageRepo.createMessageLog(cv)
                // The log entry is written before markAsDeleted runs for the same callerId.
                if (editCount == -1) {
                    MessageRepo.get().markAsDeleted(callerId)
                }
            }

            else -> {}
        }
    }

    companion object {
        const val OPCODE_RECEIVED_MANAGED = 0
        const val OPCODE_RECEIVED_RAW = 1
    }
}
