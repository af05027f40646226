/*
 * Runs one small job per instance, selected by a kind code. Each branch casts target and payload
 * to the types it expects, so a mismatch throws ClassCastException. The first constructor stores
 * the values as given, the second only swaps the order of payload and target, and the third wraps
 * a String callback as kind 3. Jobs cover queueing seen receipts, UI feedback, publishing,
 * delivery and seen sync, quote preparation and group resends. The resend job schedules a kind 9
 * log task through Gui before it resends.
 */
package com.elvalio.itelmobiledialer.util

import android.app.Activity
import android.app.AlertDialog
import android.text.TextUtils
import android.widget.EditText
import android.widget.Toast
import com.google.gson.Gson
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.db.repo.MessageStatusRepo
import com.solnetro.base.data.mime.MimeTypeUtil
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.Gui
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSendPublishRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeliveryPendingMessageE2E
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class TaskRunnable : Runnable {
    private val kind: Int
    private val target: Any
    private val payload: Any

    constructor(kind: Int, target: Any, payload: Any) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * When the second argument is statically a String, Kotlin overload resolution picks this
     * constructor as the more specific one, so that String becomes the payload.
     */
    constructor(kind: Int, payload: String, target: Any) : this(kind, target, payload)

    constructor(target: (String) -> Unit, payload: String) : this(EXECUTE_MESSAGE_SENT_EVENT_HANDLER, target, payload)

    override fun run() {
        when (kind) {
            // The call id is queued on the sender only when the stored message exists and its
            // messageType is 1; otherwise nothing is queued.
            ADD_MESSAGE_ID_FOR_SEND_SEEN_REQUEST -> {
                val sender = target as SeenStatusSender
                val callId = payload as String
                val message = MessageRepo.get().getMessageByCallId(callId)
                if (message != null && message.messageType == 1) {
                    sender.queue.add(callId)
                }
            }

            // A null exception message is concatenated as the text "null".
            SHOW_TOAST_FAILED_TO_ZIP_FILE -> {
                val activity = target as Activity
                val exception = payload as Exception
                Toast.makeText(
                    activity,
                    "Failed to zip files: " + exception.message,
                    Toast.LENGTH_LONG
                ).show()
            }

            // The dialog is shown before focus is requested, so the edit text can take focus once
            // it is inside the visible dialog.
            CREATE_NEW_GROUP_DIALOG -> {
                val editText = payload as EditText
                val builder = target as AlertDialog.Builder
                builder.create().show()
                editText.requestFocus()
            }

            EXECUTE_MESSAGE_SENT_EVENT_HANDLER -> (target as (String) -> Unit).invoke(
                payload as String
            )

            // Nothing is sent when the sender has no web socket manager, and a failing send is
            // only logged.
            SEND_PUBLISH_MESSAGE_REQUEST -> {
                val sender = target as ImMessageSender
                val request = payload as WSSendPublishRequest
                val manager = sender.webSocketManager
                if (manager != null) {
                    try {
                        manager.sendPublish(request)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }

            // The reply copies the subject from target and has toUser set to null. Each session in
            // payload is copied into the reply before its message is looked up, so sessions whose
            // message is missing are still sent back.
            MY_SESSION_LIST_SEEN_SEAN -> {
                val dto = payload as WsDeliveryPendingMessageE2E
                val sendDto = WsDeliveryPendingMessageE2E()
                sendDto.toUser = null
                sendDto.subject = (target as WsDeliveryPendingMessageE2E).subject
                sendDto.sessionList = ArrayList()
                // Only the exact subject "delivered" takes the delivery path; any other subject is
                // handled as seen.
                val isDelivered: Boolean = dto.subject == "delivered"
                for (session in dto.sessionList) {
                    try {
                        sendDto.sessionList.add(session)
                        val sender = session.receiver
                        // When the session carries no positive time, this per-session adjusted
                        // time is used instead. For example, a deliveryTime of 0 records the
                        // current adjusted time.
                        var timestamp: Long = PreferenceDataManager.getAdjustedTime()
                        val message = MessageRepo.get().getMessageByCallId(session.messageid)
                        if (message == null) {
                            Timber.d("MySessionList Message Not Found " + session.messageid)
                            continue
                        }
                        Timber.a(
                            "MySessionList " + message.content + " " + Gson().toJson(session) + ")"
                        )
                        // 200 = delivered, 3210 = seen
                        if (isDelivered && message.deliveryStatus
                                .toShort() != 200.toShort() && message
                                .deliveryStatus
                                .toShort() != 3210.toShort()
                        ) {
                            // Delivery is recorded only while the status is neither 200 nor 3210,
                            // so a message that is already delivered or seen is not set back.
                            MessageStatusRepo.get()
                                .delivered(
                                    message.callerId,
                                    sender,
                                    if (session.deliveryTime > 0) session.deliveryTime else timestamp
                                )
                            MessageReceiveUtil.updateDeliveryStatus(
                                200,
                                message.groupId,
                                message.callerId
                            )
                        } else if (!isDelivered && message.deliveryStatus
                                .toShort() != 3210.toShort()
                        ) {
                            // Seen is recorded unless the status is already 3210; this path also
                            // moves a status of 200 up to 3210.
                            MessageStatusRepo.get()
                                .seen(
                                    message.callerId,
                                    sender,
                                    if (session.seenTime > 0) session.seenTime else timestamp
                                )
                            MessageReceiveUtil.updateDeliveryStatus(
                                3210,
                                message.groupId,
                                message.callerId
                            )
                        }
                    } catch (e: Exception) {
                        // A failure on one session is logged and the loop moves on to the next
                        // session; the reply is still sent.
                        Timber.e(e)
                    }
                }

                (target as WsDeliveryPendingMessageE2E).toUser = null
                // The reply goes out after all sessions have been processed, including when the
                // session list is empty.
                ImMessageSender.getInstance().sendRequest(sendDto)
            }

            // The target JSON is changed in place. quoteFromUser is added only for a non-empty
            // result, and any exception leaves the object unchanged without logging.
            PREPARE_QUOTE_MESSAGE -> {
                val qcid: String = payload as String
                val obj = target as JSONObject
                try {
                    val quoteUser = MessageRepo.get().getQuoteUserFromMessageId(qcid)
                    if (!TextUtils.isEmpty(quoteUser)) {
                        obj.put("quoteFromUser", quoteUser)
                    }
                } catch (ignored: Exception) {
                }
            }

            // Target and payload are in the opposite order from kind 6: here the message is the
            // target and the JSON object is the payload.
            PREPARE_QUOTE_MESSAGE_WITHOUT_CHANGE_REPLY_MESSAGE -> {
                val message = target as Message
                val obj = payload as JSONObject
                try {
                    val quoteUser =
                        MessageRepo.get().getQuoteUserFromMessageId(message.qcid)
                    if (!TextUtils.isEmpty(quoteUser)) {
                        obj.put("quoteFromUser", quoteUser)
                    }
                } catch (ignored: Exception) {
                }
            }

            // The resend happens only when the message exists, has a group id, and that group is
            // stored with isMember true; otherwise nothing happens.
            RESEND_FOR_GROUP -> {
                val qcid = payload as String
                val resendCount = target as Ref.IntRef
                try {
                    val curMessage = MessageRepo.get().getMessageByCallId(qcid)
                    if (curMessage != null) {
                        val member = curMessage.groupId?.let { GroupRepo.get().getGroupById(it) }
                        if (member != null) {
                            if (member.isMember) {
                                // The log task is handed to Gui before the pause, and it reads
                                // resendCount without changing it.
                                Gui.get().run(
                                    TaskRunnable(
                                        LOG_GROUP_RESEND,
                                        curMessage,
                                        resendCount
                                    )
                                )
                                // This blocks the running thread for 2000 ms before the resend, so
                                // this kind must not run on a thread that cannot wait.
                                Thread.sleep(2000)
                                // The old callId is reused, so the resent message keeps the
                                // identity of the original.
                                ImMessageSender.getInstance().sendGroupMessage(
                                    curMessage.groupId,
                                    curMessage.content,
                                    true,
                                    qcid,  //resend old callId
                                    curMessage.editCount,
                                    MimeTypeUtil.isPlainText(curMessage.mimeType),
                                    if (curMessage.isBroadcastMessage) 1 else 0
                                )
                            }
                        }
                    }
                } catch (e: InterruptedException) {
                    // The interrupt flag is set again so that code after run can still see the
                    // interruption.
                    Thread.currentThread().interrupt()
                    Timber.e(e)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            else -> {
                // This branch, used for kind 9, only logs the count it is given and does not
                // increment it.
                val resendCount = payload as Ref.IntRef
                val curMessage = target as Message
                Timber.s(
                    "E2EGroup Resending " + curMessage.content + " for " + resendCount.element + "th time E2EGroup_RCV"
                )
            }
        }
    }

    /**
     * The constants are private, so code outside this class passes raw numbers; only the callback
     * constructor uses a named kind itself.
     */
    companion object {
        private const val ADD_MESSAGE_ID_FOR_SEND_SEEN_REQUEST = 0
        private const val SHOW_TOAST_FAILED_TO_ZIP_FILE = 1
        private const val CREATE_NEW_GROUP_DIALOG = 2
        private const val EXECUTE_MESSAGE_SENT_EVENT_HANDLER = 3
        private const val SEND_PUBLISH_MESSAGE_REQUEST = 4
        private const val MY_SESSION_LIST_SEEN_SEAN = 5
        private const val PREPARE_QUOTE_MESSAGE = 6
        private const val PREPARE_QUOTE_MESSAGE_WITHOUT_CHANGE_REPLY_MESSAGE = 7
        private const val RESEND_FOR_GROUP = 8
        private const val LOG_GROUP_RESEND = 9
    }
}
