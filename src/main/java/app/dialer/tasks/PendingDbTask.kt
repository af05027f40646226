/*
 * Runs one queued database, network or UI action for a single string key, chosen by an integer
 * opcode from the companion constants. The key, held in callId, is passed to the chosen repository
 * or helper, which uses it as a message call id, a contact number, a group id or another key. Most
 * branches make one call. Opcodes 0, 1, 4, 8 and 11 first read state, then decide what to write or
 * send. Any opcode outside 0 to 28 deletes the voicemail row whose id is callId.
 */
package app.dialer.tasks

import android.text.TextUtils
import app.common.constants.AppState
import app.res.R
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.GoogleInAppPurchaseRepo
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.db.repo.SubscriberRepo
import com.solnetro.base.data.db.repo.SubscriberSenderEntityRepo
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.data.mime.MimeTypeUtil
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.websocketim.fileExchange.E2EFileExchangeInterface
import com.solnetro.base.data.websocketim.fileExchange.FileExchangeUtil
import com.solnetro.base.data.websocketim.fileExchange.WsFileExchangeInterface
import com.solnetro.base.other.helper_chat.ChatProperties
import com.solnetro.base.util.ToastUtils
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.WebSocketEventsBridge
import com.elvalio.itelmobiledialer.imbackend.e2e.E2EMessaging
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBuddyInfoFetchRequest
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus
import com.elvalio.itelmobiledialer.signalling.data.MessageType
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.logger.Timber
import java.io.File

class PendingDbTask : Runnable {
    /**
     * The one key passed to every branch. Opcodes 5, 19 and 23 assert it with !!, so a null key
     * there throws out of run() uncaught.
     */
    val callId: String?
    val opcode: Int


    /**
     * Always selects opcode 11, the group-exit branch, with callId as the group key.
     */
    constructor(serv: DialerCommandReceiver?, callId: String?) {
        this@PendingDbTask.callId = callId
        this@PendingDbTask.opcode = 11
    }

    /**
     * s_code is stored unchecked as the opcode; a value outside 0 to 28 falls through to the
     * voicemail deletion in the else branch.
     */
    constructor(callId: String?, s_code: Int) {
        this@PendingDbTask.callId = callId
        this@PendingDbTask.opcode = s_code
    }

    override fun run() {
        when (opcode) {
            OPCODE_SET_MESSAGE_NOTIFIED -> {
                val messageRepo2 = MessageRepo.get()
                // updatedRows is the row count this bulk update reports. Together with whether the
                // chat is active, it decides below whether a system message is added.
                val updatedRows = messageRepo2.bulkStatusUpdate(
                    callId,
                    1,
                    (-1).toShort(),
                    405.toShort()
                )

                // A system message is added when the chat for callId is active or at least one row
                // changed; if neither holds, only the log line below runs.
                if (ChatProperties.isActive(
                        callId,
                        "",
                        1
                    ) || updatedRows > 0
                ) {
                    val displayName =
                        NameResolver.getContactNameFromNumberOrEmail(
                            callId

                        )
                    // The display name fills the first two format slots and the app name the
                    // third.
                    val privateMessage = java.lang.String.format(
                        Supplier.getString(R.string.not_available_e2e), displayName,
                        displayName,
                        Supplier.getString(R.string.app_name)
                    )

                    // The system message id is callId followed by a fixed suffix, so a given
                    // callId always yields the same id for this warning.
                    MessageRepo.get()
                        .createSystemMessageForSessionUpdate(
                            "${callId}__e2e__failed_s",
                            callId,
                            privateMessage
                        )
                }
                Timber.d(
                    "warnUserNotAvailableForSecretChat: %s, updated %d messages",
                    NameResolver.getContactNameFromNumberOrEmail(
                        callId
                    ),
                    updatedRows
                )

            }

            OPCODE_SET_MESSAGE_READY_FOR_VIEW -> {
                val messageRepo = MessageRepo.get()
                val message = messageRepo.getMessageByCallId(callId)
                // Only messages still flagged with notification 1 are processed; a missing message
                // or any other flag value ends the task without writing anything.
                if (message == null || message.notification != 1) {
                    return
                }
                message.notification = 0
                // With the burn feature flag on and a positive burn timer, the burn time is now
                // plus the timer: an adjusted time of 1,000,000 and a timer of 30,000 give a
                // scheduled stamp of 1,030,000.
                if (app.common.constants.FeatureFlags.burnTimerEnabled) {
                    if (message.burnTimerMillis > 0) {
                        val currentTime = PreferenceDataManager.getAdjustedTime()
                        // File messages are scheduled only when their stored path names an
                        // existing regular file. An empty path, a missing file or a directory
                        // leaves the stamp untouched, and a thrown exception is only logged.
                        if (MimeTypeUtil.isFileMimeType(message.mimeType)) {
                            try {
                                if (!TextUtils.isEmpty(message.filePath)) {
                                    val receivedFile = File(message.filePath)
                                    if (receivedFile.exists() && !receivedFile.isDirectory) {
                                        message.burnScheduledTimeStamp =
                                            currentTime + message.burnTimerMillis
                                    }
                                }
                            } catch (e: Exception) {
                                Timber.e(e, "File related issue")
                            }
                        } else {
                            message.burnScheduledTimeStamp =
                                currentTime + message.burnTimerMillis
                        }
                    }


                }
                // Runs whenever the early return was not taken, so the notification flag is
                // cleared even when no burn time was set.
                MessageRepo.get().updateMessage(message)
            }

            OPCODE_MESSAGE_DELIVERY_FAILED_NOT_AVAILABLE -> {
                MessageRepo.get().updateMessageDeliveryStatus(
                    callId, 404
                )
            }

            OPCODE_FETCH_BUDDY_INFO_NOT_AVAILABLE -> {
                try {
                    val request = WSBuddyInfoFetchRequest()
                    request.setBuddyNumber(callId)
                    // The request is sent only when the service's socket manager exists; otherwise
                    // nothing happens. Any exception is logged.
                    if (DialerService.webSocketManager != null) {
                        DialerService.webSocketManager.sendMessage(
                            request
                        )
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Buddy Fetch Error")
                }
            }

            OPCODE_DELETE_MESSAGE_PERMANENT -> {
                var msgEntry = MessageRepo.get().getMessageByCallId(callId)
                if (msgEntry != null) {
                    // A received entry (message type 1) with delivery status 3210, as stored by
                    // ReceivedMessageTask's raw branch, is kept with its mime type changed to
                    // Deleted. Any other entry is removed, and a missing entry does nothing.
                    if (msgEntry.messageType == 1 && msgEntry.deliveryStatus == 3210) {
                        MessageRepo.get().updateMessageMimeType(callId, MimeType.Deleted)
                    } else {
                        MessageRepo.get().deleteMessageByCallID(callId)
                    }
                }
            }

            OPCODE_REMOVE_SUBSCRIBER_SENDER -> {
                SubscriberSenderEntityRepo.get().receivedUnSubscriberResponseForCallerId(callId!!)
            }

            OPCODE_REMOVE_SUBSCRIBER_CONTACT -> {
                SubscriberRepo.get()
                    .deleteSubscriberHash(callId)
            }

            OPCODE_MESSAGE_DELIVERED_NOT_AVAILABLE -> {
                // callId is passed as both arguments.
                SubscriberRepo.get()
                    .createSubscriber(callId, callId)
            }

            OPCODE_SEND_SEEN_STATUS_NOT_AVAILABLE -> {
                try {
                    // Failures are swallowed. A missing message makes the isEncrypted assertion
                    // throw, the outer catch absorbs it and no seen status is sent. A missing or
                    // unconvertible group id only falls back to -1.
                    val m: Message? = MessageRepo.get().getMessageByCallId(callId)
                    var groupId = -1L
                    try {
                        groupId = m?.groupId!!.toLong()
                    } catch (e: Exception) {
                    }
                    ImMessageSender.getInstance().webSocketManager?.sendMessageSeenStatus(
                        callId!!,
                        m?.isEncrypted!!, m.editCount, groupId
                    )
                } catch (e: Exception) {
                }
            }

            OPCODE_DELETE_BLOCK_CONTACT -> {
                ContactRepo.get()
                    .deleteBlockContact(callId)
            }

            OPCODE_ADD_BLOCK_CONTACT -> {
                ContactRepo.get().addBlockContact(callId)
            }

            OPCODE_EXIT_GROUP_NOT_AVAILABLE -> {
                val groupRepo = GroupRepo.get()
                // callId serves as the group key; its encryption value is read once and reused for
                // every pusher.
                val isGroupEncrypted = groupRepo.getGroupE2EValue(callId)
                val sipProvider: SIPProvider = DialerService.sipProvider
                val userName = PreferenceDataManager.getUserName()
                // Each message pusher of the service's SIP provider is cast to MessagePusher and
                // sent the same group-removal update, with callId in the first and third positions
                // plus the stored user name. A pusher of another type throws ClassCastException.
                for (messagePusher in sipProvider.messagePushers) {
                    (messagePusher as MessagePusher).pushGroupRelatedMessage(
                        callId,
                        "",
                        callId,
                        userName,
                        "1",
                        isGroupEncrypted,
                        MessageStatus.IM_GROUP_UPDATE_REMOVE,
                        MessageType.IM_GROUP_UPDATE_SEND
                    )
                }
            }

            OPCODE_DELETE_CONTACT -> {
                SubscriberRepo.get()
                    .deleteSubscriber(callId)
            }

            OPCODE_DELETE_CHAT_NOT_AVAILABLE -> {
                MessageRepo.get().markAsDeleted(callId)
            }

            OPCODE_MESSAGE_DELIVERED_SENT_TO_SERVER -> {
                // Sets delivery status 404, the same value as opcode 2.
                MessageRepo.get()
                    .updateMessageDeliveryStatus(
                        callId,
                        404
                    )
            }

            OPCODE_CONTACT_FETCH_NOT_AVAILABLE -> {
                // Sets delivery status -1 rather than 404.
                MessageRepo.get()
                    .updateMessageDeliveryStatus(
                        callId,
                        -1
                    )
            }

            OPCODE_DEL_DID_NOT_AVAILABLE -> {
                DIDApiV3.runUpdateDid(
                    callId
                )
            }

            OPCODE_RECEIVE_FILE_IN_BACKGROUND -> {
                E2EFileExchangeInterface.receiveFileInBackground(
                    callId
                )
            }

            OPCODE_RUN_DELETE_FILE_OF_MESSAGE -> {
                FileExchangeUtil.runDeleteFileOfMessage(
                    callId
                )
            }

            OPCODE_RECEIVE_FILE_INTERFACE_RUN_RECEIVE_FILE -> {
                // callId is asserted non-null before the receive starts.
                WsFileExchangeInterface.receiveFile(
                    callId!!
                )
            }

            OPCODE_SHOW_INFO_TOAST_DASHBOARD -> {

                ToastUtils.showInfoToastOnDashboard(
                    callId
                )

            }

            OPCODE_SHOW_INFO_TOAST -> {
                ToastUtils.showInfoToast(
                    callId
                )
            }

            OPCODE_RUN_POST_ONLINE_PRIVACY_POPUP -> {

                WebSocketManager.runPostOnlinePrivacyPopup(
                    callId
                )

            }

            OPCODE_REMOVE_PENDING_MESSAGES -> {
                WebSocketEventsBridge.removePendingMessagesOfUser(
                    callId!!
                )
            }

            OPCODE_HANDLE_SESSION_RESET -> {
                E2EMessaging.setSessionReset2(
                    callId
                )
            }

            OPCODE_SUBSCRIPTION_NOT_AVAILABLE -> {
                // Opcodes 25, 26 and 27 all make this same deletion of the in-app purchase record
                // keyed by callId.
                GoogleInAppPurchaseRepo.get().deleteGoogleInAppPurchase(
                    callId

                )
            }

            OPCODE_DELETE_INAPP_PURCHASE_REMINDER_NOTIFICATION -> {
                GoogleInAppPurchaseRepo.get().deleteGoogleInAppPurchase(
                    callId

                )
            }

            OPCODE_DELETE_INAPP_PURCHASE -> {
                GoogleInAppPurchaseRepo.get().deleteGoogleInAppPurchase(
                    callId
                )
            }

            OPCODE_DELETE_CALL_LOG_NUMBER -> {
                SDKDatabase.getInstance().getSettingsDao().deleteCallLogEntry(callId)
            }

            else -> AppDatabase.get().voiceMailDao()
                .deleteById(callId)
        }
    }

    companion object {
        private const val OPCODE_SET_MESSAGE_NOTIFIED = 0
        private const val OPCODE_SET_MESSAGE_READY_FOR_VIEW = 1
        private const val OPCODE_MESSAGE_DELIVERY_FAILED_NOT_AVAILABLE = 2
        private const val OPCODE_FETCH_BUDDY_INFO_NOT_AVAILABLE = 3
        private const val OPCODE_DELETE_MESSAGE_PERMANENT = 4
        private const val OPCODE_REMOVE_SUBSCRIBER_SENDER = 5
        private const val OPCODE_REMOVE_SUBSCRIBER_CONTACT = 6
        private const val OPCODE_MESSAGE_DELIVERED_NOT_AVAILABLE = 7
        private const val OPCODE_SEND_SEEN_STATUS_NOT_AVAILABLE = 8
        private const val OPCODE_DELETE_BLOCK_CONTACT = 9
        private const val OPCODE_ADD_BLOCK_CONTACT = 10
        private const val OPCODE_EXIT_GROUP_NOT_AVAILABLE = 11
        private const val OPCODE_DELETE_CONTACT = 12
        private const val OPCODE_DELETE_CHAT_NOT_AVAILABLE = 13
        private const val OPCODE_MESSAGE_DELIVERED_SENT_TO_SERVER = 14
        private const val OPCODE_CONTACT_FETCH_NOT_AVAILABLE = 15
        private const val OPCODE_DEL_DID_NOT_AVAILABLE = 16
        private const val OPCODE_RECEIVE_FILE_IN_BACKGROUND = 17
        private const val OPCODE_RUN_DELETE_FILE_OF_MESSAGE = 18
        private const val OPCODE_RECEIVE_FILE_INTERFACE_RUN_RECEIVE_FILE = 19
        private const val OPCODE_SHOW_INFO_TOAST_DASHBOARD = 20
        private const val OPCODE_SHOW_INFO_TOAST = 21
        private const val OPCODE_RUN_POST_ONLINE_PRIVACY_POPUP = 22
        private const val OPCODE_REMOVE_PENDING_MESSAGES = 23
        private const val OPCODE_HANDLE_SESSION_RESET = 24
        private const val OPCODE_SUBSCRIPTION_NOT_AVAILABLE = 25
        private const val OPCODE_DELETE_INAPP_PURCHASE_REMINDER_NOTIFICATION = 26
        private const val OPCODE_DELETE_INAPP_PURCHASE = 27
        private const val OPCODE_DELETE_CALL_LOG_NUMBER = 28
    }
}
