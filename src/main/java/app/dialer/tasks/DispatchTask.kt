/*
 * Runs one deferred action chosen by an integer opcode, using three loosely typed slots (target,
 * data and value) whose real types depend on the opcode and are recovered by casts inside run().
 * Opcode 0 sends an IM through a SIP provider, 6 reports download progress, 7 writes a byte buffer
 * to a stream and 8 marks a message as seen. Any other value builds and sends a privacy update. If
 * the opcode and slot types don't match, the error is a ClassCastException or NullPointerException
 * when run() executes, not when the task is built.
 */
package app.dialer.tasks

import com.solnetro.base.data.websocketim.fileExchange.E2EFileDownloadListener as FileDownloadListener
import com.solnetro.base.apputil.utils.services.MessageBag
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.db.repo.SubscriberRepo
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.data.websocketim.fileExchange.WsFileExchangeInterfaceDownloadThread
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsPrivacyBody
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsPrivacyUpdate
import com.elvalio.itelmobiledialer.privacy.PrivacyStates
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.logger.Timber
import java.io.FileOutputStream
import java.io.Serializable

class DispatchTask : Runnable {
    /**
     * A numeric argument whose meaning depends on the opcode: an extra send argument, a progress
     * value, half a byte count, a seen flag or a PrivacyStates ordinal.
     */
    val value: Int

    val data: Any?
    val opcode: Int
    val target: Any?

    constructor(target: Any?, data: Any?, value: Int, opcode: Int) {
        this@DispatchTask.target = target
        this@DispatchTask.value = value
        this@DispatchTask.data = data
        this@DispatchTask.opcode = opcode
    }

    override fun run() {
        when (opcode) {
            OPCODE_PROV_PRESENCE_CHANGED -> {
                // target must be a GroupSipHandler and data a MessageBag. value is passed through
                // unchanged in the slot after editCount, and the Boolean multicast flag is sent as
                // a Short.
                val sipProvider: SIPProvider = (target as GroupSipHandler).sipProvider
                val mi = this.data as MessageBag
                sipProvider.sendImMessage(
                    mi.groupId,
                    mi.messageData, mi.callId, mi.timeStamp, mi.editCount, value, null,
                    mi.burnTimeInMillies, mi.isMulticast.toShort()
                )
            }

            OPCODE_WS_RECEIVE_FILE_INTERFACE_STORE_INCOMING_MESSAGE -> WsFileExchangeInterfaceDownloadThread.runDownloadProgress(
                target as FileDownloadListener?,
                data as String?,
                value
            )

            OPCODE_DOWNLOAD_THREAD_STREAM_WRITE -> {
                val fs = target as FileOutputStream?
                val buffer = data as ByteArray
                // the byte length is twice the value
                val length = value * 2
                try {
                    // Writes from offset 0, so the buffer must hold at least value * 2 bytes; for
                    // value 512 that is 1024 bytes. A shorter buffer throws, and the catch only
                    // logs the error with the stream's file descriptor.
                    fs!!.write(buffer, 0, length)
                } catch (e: Exception) {
                    Timber.f(e, "Error writing to stream: " + fs!!.fd)
                }
            }
            OPCODE_SET_MESSAGE_SEEN -> {
                // data is the message call id. If the lookup gives null, the mime check below
                // throws inside its try and is logged, and nothing is sent because the send
                // further down needs a non-null message.
                val netDm: Message? = MessageRepo.get()
                .getMessageByCallId(data as String?)
                var groupId = -1L
                // system-like messages only get their unread flag cleared
                var onlyClearUnread = false
                try {
                    val mType: MimeType? = netDm!!.mimeType
                    if (mType == MimeType.System ||
                        mType == MimeType.Group_Call ||
                        mType == MimeType.Call ||
                        mType == MimeType.CallRejectSticker ||
                        mType == MimeType.DecryptionFailed ||
                        mType == MimeType.Dummy ||
                        mType == MimeType.UserDeleted) {
                        onlyClearUnread = true
                    }

                    if (mType == MimeType.ChatCleared) {
                        onlyClearUnread = true
                    }

                } catch (e: Exception) {

                    Timber.e(e, "fatal response")
                }
                // Messages of the listed mime types never report a seen status: their unread flag
                // is cleared by call id and the task ends.
                if (onlyClearUnread) {
                    MessageRepo.get().clearUnreadMessageByID(data as String?)
                    return
                }
                try {
                    // groupId stays -1 when the message is missing or its group id cannot be
                    // converted.
                    groupId = netDm!!.groupId.toLong()
                } catch (e: Exception) {
                }
                if (data != null && netDm != null) {
                    val messageSender = ImMessageSender.getInstance()
                    val editCount = netDm!!.editCount
                    // The flag sent is true only when value is exactly 1; any other value, such as
                    // 0 or 2, sends false.
                    messageSender.webSocketManager?.sendMessageSeenStatus(
                        data as String, value == 1, editCount, groupId
                    )
                }
            }

            else -> {
                // Every opcode other than 0 and 6..8 is treated as a privacy update (1 to 5 are the
                // library copies in DispatchTaskLibraryInternals). data must then be a non-null
                // String, or the cast throws.
                val subject = data as String
                val req: WsPrivacyUpdate = WsPrivacyUpdate()
                // Only these two subject strings are mapped; any other string sets no subject.
                if (subject == "STATUS_PRIVACY") {
                    req.setSubject("onlineStatus")
                } else if (subject == "PROFILE_PICTURE_PRIVACY") {
                    req.setSubject("profilePic")
                }
                // With no subject set, no request is sent and ChatActionRunnable(14) is run
                // through Gui instead.
                if (req.getSubject() == null) {
                    Gui.get().run(
                        ChatActionRunnable(
                            14
                        )
                    )
                } else {
                    val body = WsPrivacyBody()
                    // Compares value with PrivacyStates ordinals. EveryOne gives status 1;
                    // MyContacts gives status 1, restriction 1 and the current subscriber numbers
                    // as members; any other value gives status 0 with no restriction or members.
                    if (value == PrivacyStates.EveryOne.ordinal || value == PrivacyStates.MyContacts.ordinal) {
                        body.status = 1
                        if (value == PrivacyStates.MyContacts.ordinal) {
                            body.restriction = 1
                            body.members = SubscriberRepo.get()
                                .subscriberNumbers
                        }
                    } else {
                        body.status = 0
                    }
                    // target must be an ImMessageSender, which sends the request once the body is
                    // attached.
                    req.setBody(body)
                    (target as ImMessageSender).sendRequest(req)
                }
            }
        }
    }

    companion object {
        private const val OPCODE_PROV_PRESENCE_CHANGED = 0
        private const val OPCODE_MM_CLIENT_STATE_CHANGED = 1
        private const val OPCODE_MM_MESSAGE_STATUS_CHANGED = 2
        private const val OPCODE_MM_SEQUENCE_ABORTED = 3
        private const val OPCODE_MM_CAMERA_DEVICE_ERROR = 4
        private const val OPCODE_SERV_MESSAGE_STATUS_CHANGED = 5
        private const val OPCODE_WS_RECEIVE_FILE_INTERFACE_STORE_INCOMING_MESSAGE = 6
        private const val OPCODE_DOWNLOAD_THREAD_STREAM_WRITE = 7
        private const val OPCODE_SET_MESSAGE_SEEN = 8
    }
}
