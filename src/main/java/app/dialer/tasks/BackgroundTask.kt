/*
 * Bundles one of six deferred jobs into a single Runnable so callers can hand it to a thread or
 * handler. Each constructor records a fixed taskId and spreads its arguments over the same five
 * Any? slots plus one Boolean. run() switches on that id and casts the slots back to the types its
 * constructor stored. Because a slot's meaning differs per id, a constructor and its branch in
 * run() must be changed together. The jobs are queuing a signalling message, posting an API form
 * request, updating and resending a stored file message, showing contact UI, sending a VoIP SMS
 * request and sharing a log archive.
 */
package app.dialer.tasks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import app.devicepermission.DevicePermissionUtils
import callback.ApiResponseCallback
import app.dialer.calllog.OpenSettingsListener
import app.dialer.ui.DialogClickHandler as ContactDialogClickHandler
import app.res.StringRes
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.json.JsonFileStatus
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.db.entities.message.Message as MessageEntity
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.util.ims.IMUtil.VoipSmsRequestUtil
import com.solnetro.base.util.SpecialMessageCheckerCache
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.api.fileApi.FormDataType
import com.elvalio.itelmobiledialer.media.enhance.LogFileTask
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus
import com.elvalio.itelmobiledialer.signalling.data.MessageType
import com.elvalio.itelmobiledialer.signalling.message.Message
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageManager
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener
import com.elvalio.itelmobiledialer.ui.feature.did.settings.SettingsCallbackHandler
import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsScreenState
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.UserWiseFullCallLogActivity
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class BackgroundTask : Runnable {
    /**
     * The object the task acts on; its type depends on taskId: a pusher, API, context, intent,
     * settings handler or message reference.
     */
    val target: Any?
    val taskId: Int
    /**
     * These slots and flag are reused by every task, and what each holds is decided only by the
     * constructor that set taskId. flag means group send for ids 0 and 2, the API's last argument
     * for 1, showing the call-log button for 3, the request flag for 4, and scheduling LogFileTask
     * for 5.
     */
    val thirdArg: Any?
    val secondArg: Any?
    val stringArg: Any?
    val flag: Boolean
    val fourthArg: Any?

    constructor(api: BillingApi, url: String, params: HashMap<*, *>, extraParams: HashMap<*, *>?, callback: ApiResponseCallback, flag: Boolean) {
        // Id 1: run() passes url, params, extraParams, callback and flag straight through to
        // sendApiRequest.
        taskId = 1
        target = api
        stringArg = url
        secondArg = params
        thirdArg = extraParams
        fourthArg = callback
        this.flag = flag
    }

    /**
     * Id 0: builds a signalling message for user and callId; when isGroup is true, run() also uses
     * the user value as the group id.
     */
    constructor(messagePusher: MessagePusher, user: String, callId: String, isGroup: Boolean, messageType: MessageType?, messageStatus: MessageStatus?) {
        taskId = 0
        target = messagePusher
        stringArg = user
        secondArg = callId
        thirdArg = messageType
        fourthArg = messageStatus
        flag = isGroup
    }

    /**
     * Id 5, which run() handles in its else branch, so any id outside 0 to 4 lands there too:
     * shares originalZipFile and may later hand zipFile to LogFileTask.
     */
    constructor(handler: SettingsCallbackHandler, recipients: Array<String>, context: Context, originalZipFile: File, flag: Boolean, zipFile: File) {
        taskId = 5
        target = handler
        stringArg = recipients
        secondArg = context
        thirdArg = originalZipFile
        fourthArg = zipFile
        this.flag = flag
    }

    /**
     * Id 2: run() fills messageRef with the stored message, so a caller holding the same Ref can
     * read it after the task has run.
     */
    constructor(messageRef: Ref.ObjectRef<MessageEntity?>, messageId: String, jsonFileMessage: JsonFileMessage, serverFilePath: String, nativeSrcFile: String, isGroup: Boolean) {
        taskId = 2
        target = messageRef
        stringArg = messageId
        secondArg = jsonFileMessage
        thirdArg = serverFilePath
        fourthArg = nativeSrcFile
        flag = isGroup
    }

    /**
     * Id 3: here context goes into target and processedNumber into stringArg; processedNumber
     * decides the branch, while number is what the dialog listeners and call-log screen receive.
     */
    constructor(processedNumber: String, context: Context, number: String, contactId: String?, showCallLog: Boolean, targetUserName: String) {
        taskId = 3
        stringArg = processedNumber
        target = context
        secondArg = number
        thirdArg = contactId
        flag = showCallLog
        fourthArg = targetUserName
    }

    /**
     * Id 4: run() hands these six values to VoipSmsRequestUtil.sendRequest in the order number,
     * intent, flag, text, extra, context.
     */
    constructor(number: String, intent: Intent, flag: Boolean, text: String, extra: String, context: Context) {
        taskId = 4
        stringArg = number
        target = intent
        this.flag = flag
        secondArg = text
        thirdArg = extra
        fourthArg = context
    }

    /**
     * The unchecked casts rely on each branch reading its slots exactly as its constructor stored
     * them; a mismatch fails with ClassCastException when the task runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskId) {
            0 -> {
                val messagePusher = target as MessagePusher
                val callId = secondArg as String
                val userNumber = stringArg as String
                val messageType = thirdArg as MessageType?
                val messageStatus = fourthArg as MessageStatus?
                val messageManager: MessageManager = messagePusher.service.messageManager
                // Pre-increment, so the counter and this message share the new value: a counter at
                // 7 gives this message 8 and leaves the counter at 8.
                val sequenceNumber = ++messageManager.sequenceCounter
                val message = Message()
                message.setCallID(callId)
                message.setFromUser(SIPProvider.getUserName())
                // The from-tag is the call id's hash as text minus its first character: a hash of
                // -123 gives "123", and 4567 gives "567".
                message.setFromTag(callId.hashCode().toString().substring(1))
                // Status and type are set only when given, so a null leaves whatever a new Message
                // holds by default.
                if (messageStatus != null) {
                    message.setMsgStatus(messageStatus)
                }
                if (messageType != null) {
                    message.setMsgType(messageType)
                }
                message.setSequenceNumber(sequenceNumber)
                val currentTimeMillis = System.currentTimeMillis()
                // The timestamp is shifted by the stored time adjustment; for example, 1000 ms
                // local time with an adjustment of -200 gives 800.
                message.setTimeStamp(currentTimeMillis + PreferenceDataManager.getTimeAdjustment())
                message.setToTag(messageManager.sipProvider.toTag.toString())
                message.setUser(userNumber)
                if (flag) {
                    message.setGroupId(userNumber)
                }
                // The branch is a fixed prefix followed by whatever SIPProvider.appendBranchId
                // appends.
                val byteArray = ByteArray()
                byteArray.append("z-andrd-21584")
                SIPProvider.appendBranchId(byteArray)
                message.setBranch(byteArray.toString())
                // The message must be queued (updateMessage) before the sender is woken, so this send includes it.
                messageManager.updateMessage(message)
                messageManager.wakeSender()
            }
            // Uses form-body encoding, null for the fifth argument and 0 for the seventh; the
            // casts require secondArg and thirdArg to hold String-to-String maps.
            1 -> {
                (target as BillingApi).sendApiRequest(stringArg as String, secondArg as HashMap<String, String>,
                        FormDataType.BODY_FORM_DATA, thirdArg as HashMap<String, String>?, null,
                        fourthArg as ApiResponseCallback, 0, flag)
            }
            2 -> {
                val objectRef = target as Ref.ObjectRef<MessageEntity?>
                val messageId = stringArg as String
                val jsonFileMessage = secondArg as JsonFileMessage
                val serverFilePath = thirdArg as String
                val nativeSrcFile = fourthArg as String
                // Loads the stored message by id into the shared Ref; the !! on the following
                // lines requires such a message to exist.
                objectRef.element = MessageRepo.get().getMessageByCallId(messageId)
                // The server path and the successful status are set before the content is rebuilt,
                // so the stored content carries both.
                jsonFileMessage.serverFilePath = serverFilePath
                jsonFileMessage.fileStatus = JsonFileStatus.SUCCESSFUL
                objectRef.element!!.content = JsonMessageBuilder.getE2EFileMessage(jsonFileMessage)
                MessageRepo.get().updateMessage(objectRef.element!!)
                // The local source file is deleted after the database update, whether or not a
                // send follows.
                File(nativeSrcFile).delete()
                val element = objectRef.element!!
                // Only a message that is ready to view, not deleted and with an edit count of zero
                // or more is sent; otherwise the update stays local.
                if (element.isReadyToView && element.mimeType != MimeType.Deleted && element.editCount >= 0) {
                    // flag chooses a single send to element.number or a group send to
                    // element.groupId, where broadcast messages pass 1 and others pass 0.
                    if (!flag) {
                        ImMessageSender.getInstance().sendSingleMessage(element.number, element.content, messageId,
                                element.editCount, true, false)
                    } else {
                        ImMessageSender.getInstance().sendGroupMessage(element.groupId, element.content, true, messageId,
                                element.editCount, false, if (element.isBroadcastMessage) 1 else 0)
                    }
                }
            }
            3 -> {
                val processedNumber = stringArg as String
                val context = target as Context
                val number = secondArg as String
                val targetUserName = fourthArg as String
                // An own or special number skips contact handling and goes straight to the
                // call-log screen with an empty third argument.
                val isOwnOrSpecial = NameResolver.isOwnNumber(processedNumber) || SpecialMessageCheckerCache.isSpecialNumber(processedNumber)
                if (!isOwnOrSpecial) {
                    val contactId = thirdArg as String?
                    if (contactId != null) {
                        // A known contact id opens its details directly; without one, the user is
                        // asked whether to add the number.
                        DevicePermissionUtils.openContactDetails(context, contactId, processedNumber)
                    } else {
                        // Any exception while building or showing the dialog is logged and caught
                        // here, so the task ends without showing anything.
                        try {
                            val dialogBuilder = DialogFactory.getDialogBuilder(context)
                            dialogBuilder.setMessage(StringRes.do_you_want_to_add_contact)
                            dialogBuilder.setPositiveButton(StringRes.yes_button, ContactDialogClickHandler(context, 4, number, targetUserName))
                            // Listener id 23 dismisses only when the dialog is non-null.
                            dialogBuilder.setNegativeButton(StringRes.no_button, DialogClickListener(23))
                            // The call-log button appears only when showCallLog was true.
                            if (flag) {
                                dialogBuilder.setNeutralButton(StringRes.call_log, OpenSettingsListener(context, number))
                            }
                            dialogBuilder.show()
                        } catch (ex: Exception) {
                            Timber.Forest.d("add contact dialog show error: " + ex.message)
                        }
                    }
                } else {
                    UserWiseFullCallLogActivity.start(context, number, "")
                }
            }
            4 -> {
                VoipSmsRequestUtil.sendRequest(stringArg as String, target as Intent, flag, secondArg as String, thirdArg as String, fourthArg as Context)
            }
            else -> {
                // Reached for id 5 and for any other id not matched above.
                val handler = target as SettingsCallbackHandler
                val recipients = stringArg as Array<String>
                val context = secondArg as Context
                val originalZipFile = thirdArg as File
                val zipFile = fourthArg as File
                (handler.target as SettingsScreenState).fragment.dismissProgress()
                val intent = Intent("android.intent.action.SEND_MULTIPLE")
                intent.setType("text/plain")
                intent.putExtra("android.intent.extra.EMAIL", recipients)
                intent.putExtra("android.intent.extra.SUBJECT", "Dialer log to developer")
                intent.putExtra("android.intent.extra.TEXT", "")
                val list = ArrayList<Uri>()
                // The URI comes from the FileProvider authority packageName + ".logprovider", so
                // originalZipFile must lie under a path that provider exposes, or getUriForFile
                // throws IllegalArgumentException.
                list.add(FileProvider.getUriForFile(context, context.packageName + ".logprovider", originalZipFile))
                intent.setType("text/plain")
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", list)
                context.startActivity(intent)
                if (flag) {
                    try {
                        // When flag is set, LogFileTask(zipFile, 1) runs on the main thread 500 ms
                        // later; a failure to post it is logged instead of thrown.
                        Handler(Looper.getMainLooper()).postDelayed(LogFileTask(zipFile, 1), 500L)
                    } catch (ex: Exception) {
                        Timber.Forest.t(ex)
                    }
                }
            }
        }
    }
}
