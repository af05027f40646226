/*
 * Runs one of several unrelated jobs, chosen by an integer kind, using three untyped slots and a
 * boolean that each branch casts to the types it needs. The branches retry stored in-app purchase
 * verifications, fill a number into an array for a UI runnable, choose a call type, forward an
 * end-to-end encrypted file, send a group image change and finish an incoming file message with
 * its quoted user. The remaining branches resolve a contact id for a UI task and observe a
 * number's block status through a shared view model. Work is often handed on to Executor or Gui
 * runnables rather than finished here. A slot whose type does not match its kind throws
 * ClassCastException.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.MultiRoleCallback
import androidx.camera.camera2.internal.DispatchRunnable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.blocking2.BlockStatusObserver
import app.blocking2.DialogViewModel
import app.calllog.MessageEntry
import com.solnetro.base.apputil.dialer.DialerServiceValues
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListItem
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.api.UploadDownloadApi
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.json.JsonFileStatus
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.api.json.JsonMessageParser
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.GoogleInAppPurchaseLog
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.util.Util
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupImageChangeRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupImageBody
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupImageChangeRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener
import com.elvalio.itelmobiledialer.util.CallLauncher
import com.elvalio.itelmobiledialer.util.CallMessageSender
import com.elvalio.itelmobiledialer.util.ForwardE2EUploadListener
import com.elvalio.itelmobiledialer.util.MessageHelperHolder
import com.elvalio.itelmobiledialer.util.MessageReceiveUtil
import com.elvalio.itelmobiledialer.util.PaidCallAction
import com.elvalio.itelmobiledialer.util.SendChoiceListener
import com.elvalio.logger.Timber
import app.crypto.KeyIv
import java.io.Serializable
import kotlin.jvm.internal.Ref
import app.res.StringRes as Strings
import app.dialer.tasks.BackgroundTask
import app.dialer.tasks.GroupUpdateTask4

/**
 * The meaning of first, second and third depends on kind. In run, first is read as target, third
 * as context and flag as booleanValue.
 */
class PurchaseBackgroundTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean
) : Runnable {

    /**
     * Fixes kind to 7, which falls into the else branch. The text becomes the number whose block
     * status is observed, the activity becomes the lifecycle and ViewModel owner, and third
     * becomes the callback handler.
     */
    constructor(activity: Activity, text: String, flag: Boolean, third: AccountCallbackHandler) :
        this(
            7,
            text,
            activity,
            third,
            flag
        )

    /**
     * This constructor and the next one only reorder their parameters into the primary
     * constructor, and the next one also accepts a null serializable.
     */
    constructor(serializable: Serializable, second: Any?, third: Any?, flag: Boolean, kind: Int) :
        this(kind, serializable, second, third, flag)

    constructor(serializable: Serializable?, second: Any?, flag: Boolean, third: Any?, kind: Int) :
        this(kind, serializable, second, third, flag)

    override fun run() {
        val context = third
        val booleanValue = flag
        // Counts the purchase logs sent for another attempt in kind 0.
        var n = 0
        val target = first

        when (kind) {
            0 -> {
                // Second may be null; the type checks below then fail and the loading views are
                // left untouched.
                val activity = second as Activity?

                if (booleanValue && activity is GoogleInAppPurchaseActivity) {
                    activity.binding.loadingProgress.visibility = View.VISIBLE
                    activity.binding.loadingMessage.visibility = View.VISIBLE
                    activity.binding.loadingMessage.text = "Restoring purchases..."
                }

                @Suppress("UNCHECKED_CAST")
                val list = context as List<GoogleInAppPurchaseLog?>

                // Retries verification of stored purchases, dropping those that used up their retries
                for (log in list) {
                    if (log != null &&
                        !TextUtils.isEmpty(log.token) &&
                        !TextUtils.isEmpty(log.product_id)
                    ) {
                        val currentRetry = log.retryCount
                        val maxRetries = 3

                        // With maxRetries at 3, a log at retryCount 3 is removed through
                        // PurchaseLogTask kind 1. A log at 2 is raised to 3, saved through kind 2
                        // and tried one last time.
                        if (currentRetry >= maxRetries) {
                            Timber.w(
                                "Purchase exceeded max retry count (%d). Removing from queue. ProductId: %s",
                                maxRetries,
                                log.product_id
                            )
                            Executor.ex(PurchaseLogTask(log, 1))
                        } else {
                            Timber.d(
                                "Retrying verification (attempt %d/%d) for productId: %s",
                                currentRetry + 1,
                                maxRetries,
                                log.product_id
                            )
                            // The count is raised and saved before the verification starts, so the
                            // attempt is counted even if no result ever comes back.
                            log.retryCount = currentRetry + 1
                            Executor.ex(PurchaseLogTask(log, 2))

                            // Verification starts only when the caller is the purchase activity;
                            // otherwise the log is still saved and counted in n.
                            if (activity is GoogleInAppPurchaseActivity) {
                                val iapHandler = IapPurchaseHandler()
                                iapHandler.resultView = MultiRoleCallback(activity, booleanValue)
                                val signature = GoogleInAppPurchaseActivity.ALPHABET
                                val userName = activity.userName
                                val amount = log.amount
                                val token = log.token
                                val packageName = log.product_id

                                // GroupUpdateTask4 runs through Gui with a handler whose result
                                // view wraps the activity and the flag.
                                Gui.get().run(
                                    GroupUpdateTask4(
                                        iapHandler,
                                        activity,
                                        amount,
                                        userName,
                                        token,
                                        packageName
                                    )
                                )
                            }
                            n++
                        }
                    }
                }

                // When the flag is set, the loading views were shown above. If no log was retried,
                // the user gets a toast and the views are hidden again. The cast needs second to
                // be a BaseDialerActivity.
                if (booleanValue && n == 0) {
                    (activity as BaseDialerActivity).toastShort("No pending purchases found or all retries exhausted")
                    if (activity is GoogleInAppPurchaseActivity) {
                        activity.binding.loadingProgress.visibility = View.GONE
                        activity.binding.loadingMessage.visibility = View.GONE
                    }
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val stringArray = target as Array<String?>
                val activity = second as String?
                val activity1 = context as Context

                stringArray[0] = ContactRepo.get().getContactPhoneNumber(activity)
                Gui.get().run(
                    DispatchRunnable(
                        activity1,
                        stringArray,
                        booleanValue,
                        7
                    )
                )
            }

            2 -> {
                val list = target as ArrayList<*>
                val activity = second as Activity
                val string = third as String

                // With more than one call option, the user picks from an image list, and the shown
                // dialog is kept in CallLauncher.currentDialog. With one option or none, a paid
                // call starts at once through a debounced action.
                if (list.size > 1) {
                    val dialogBuilder: AlertDialog.Builder = DialogFactory.getDialogBuilder(activity)
                    dialogBuilder.setTitle(activity.getString(Strings.select_call_type))
                    dialogBuilder.setPositiveButton(
                        activity.getString(Strings.cancel),
                        DialogClickListener(12)
                    )
                    dialogBuilder.setAdapter(
                        ImageListAdapter(activity, list as ArrayList<ImageListItem>?, false),
                        SendChoiceListener(activity, string, booleanValue)
                    )
                    CallLauncher.currentDialog = dialogBuilder.show()
                } else {
                    Util.debounce { PaidCallAction(activity, string, 1).invoke() }
                }
            }

            3 -> {
                val callId = target as String
                val filePath = second as String
                val keyIv = context as KeyIv
                // If either the key or the IV is empty, the message is still read and parsed, but
                // nothing is saved or uploaded.
                val key = keyIv.key
                val iv = keyIv.iv

                try {
                    Timber.log("forwardFile $callId -- $filePath -- $booleanValue")
                    // The message is held in a Ref so that the upload listener gets the same
                    // holder.
                    val messageRef = Ref.ObjectRef<Message?>()
                    messageRef.element = MessageRepo.get().getMessageByCallId(callId)
                    Timber.log("forwardFile message: ${messageRef.element}")

                    val message = messageRef.element
                    if (message != null) {
                        val json = JsonMessageParser.parse(message.content)
                        // The cast assumes the stored content parses as a file message; any
                        // failure in this block is caught below and only logged.
                        val fileMessage = json as JsonFileMessage
                        fileMessage.fileStatus = JsonFileStatus.UPLOADING

                        if (key.size > 0 && iv.size > 0) {
                            // The message is saved twice: first with only the UPLOADING status,
                            // then again with the encoded key and IV added.
                            message.content = JsonMessageBuilder.getE2EFileMessage(fileMessage)
                            MessageRepo.get().updateMessage(message)

                            // Flag 2 is Base64.NO_WRAP, so the key and IV strings contain no line
                            // breaks.
                            fileMessage.encryptionKey = Base64.encodeToString(key, 2)
                            fileMessage.initializeVector = Base64.encodeToString(iv, 2)
                            fileMessage.fileStatus = JsonFileStatus.UPLOADING

                            message.content = JsonMessageBuilder.getE2EFileMessage(fileMessage)
                            MessageRepo.get().updateMessage(message)

                            // The call id is queued as in progress before the forward starts. The
                            // listener gets the file message, the shared Ref and the flag.
                            DialerServiceValues.fileUploadDownloadProgressQueue.add(callId)
                            UploadDownloadApi.wsFileForwardApi(
                                message.number,
                                message.groupId,
                                callId,
                                filePath,
                                true,
                                ForwardE2EUploadListener(
                                    fileMessage,
                                    messageRef,
                                    booleanValue
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    Timber.d("forwardFile $filePath Failed due to \n$e")
                }
            }

            4 -> {
                val callMessageSender = target as CallMessageSender
                val activity = second as String
                val string = third as String

                // The flag picks the end-to-end request type. Both requests carry the group id
                // parsed from second, the current time and the image string from third; a
                // non-numeric second makes toLong throw.
                if (booleanValue) {
                    val wse2eGroupImageChangeRequest = WSE2EGroupImageChangeRequest()
                    val wsGroupImageBody = WSGroupImageBody()
                    wse2eGroupImageChangeRequest.groupId = activity.toLong()
                    wse2eGroupImageChangeRequest.timeStamp = System.currentTimeMillis()
                    wsGroupImageBody.setGroupImage(string)
                    wse2eGroupImageChangeRequest.body = wsGroupImageBody
                    callMessageSender.sendRequest(wse2eGroupImageChangeRequest)
                } else {
                    val wsGroupImageChangeRequest = WSGroupImageChangeRequest()
                    val wsGroupImageBody = WSGroupImageBody()
                    wsGroupImageChangeRequest.groupId = activity.toLong()
                    wsGroupImageChangeRequest.timeStamp = System.currentTimeMillis()
                    wsGroupImageBody.setGroupImage(string)
                    wsGroupImageChangeRequest.body = wsGroupImageBody
                    callMessageSender.sendRequest(wsGroupImageChangeRequest)
                }
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val objectRef = target as Ref.ObjectRef<String?>
                val messageEntry = second as MessageEntry
                val messageBody = context as WSMessageBody

                // The quoted user comes from the Ref when it is set, otherwise from the repository
                // by the entry's qcid.
                if (TextUtils.isEmpty(objectRef.element)) {
                    objectRef.element = MessageRepo.get().getQuoteUserFromMessageId(messageEntry.qcid)
                    // If it is still empty, the quote is dropped: qcid is cleared, 5002 becomes
                    // 5001 and 5004 becomes 5003, and other types stay as they are.
                    if (TextUtils.isEmpty(objectRef.element)) {
                        messageEntry.qcid = ""
                        if (messageBody.getType() == 5002) {
                            messageBody.setType(5001)
                        } else if (messageBody.getType() == 5004) {
                            messageBody.setType(5003)
                        }
                    }
                }

                messageEntry.quoteFromUser = objectRef.element

                // Types 5001 and 5002 go to the JSON file handler, and 5003 and 5004 go to the
                // plain file handler; any other type is not handled here.
                if (messageBody.getType() == 5001 || messageBody.getType() == 5002) {
                    MessageReceiveUtil.handleJsonFileMessage(messageEntry, booleanValue, false)
                } else if (messageBody.getType() == 5003 || messageBody.getType() == 5004) {
                    val isRaw = messageBody.isRaw()
                    // True only when isRaw is present and equals 1; null or any other value gives
                    // false.
                    val isRawBool = !(isRaw == null || isRaw.toInt() != 1)
                    MessageReceiveUtil.handleFileMessage(
                        messageEntry,
                        booleanValue,
                        messageBody,
                        false,
                        isRawBool
                    )
                }
            }

            6 -> {
                val context1 = second as Context
                val localContext = context as String
                val target1 = target as String?
                val processedNumber = PhoneNumberUtil.translateNumberWithUserCountryCode(target1 ?: "")
                // The contact id is looked up by the translated number, not by the raw one.
                val contactId = ContactRepo.get().getContactIdByPhoneNum(processedNumber)

                Timber.log("target: $target1, processedNumber: $processedNumber, contactId: $contactId")
                Gui.get().run(
                    BackgroundTask(
                        processedNumber,
                        context1,
                        target1 ?: "",
                        contactId,
                        booleanValue,
                        localContext
                    )
                )
            }

            else -> {
                val activity = second as Activity
                // Second must be both a ViewModelStoreOwner and a LifecycleOwner, as any
                // ComponentActivity is; otherwise the casts throw.
                val w1 = activity as ViewModelStoreOwner
                val store = w1.viewModelStore
                val isHasDefaultViewModelProviderFactory = w1 is HasDefaultViewModelProviderFactory
                // An activity without a default factory falls back to the new-instance factory with empty
                // creation extras.
                val factoryPromise: ViewModelProvider.Factory =
                    if (isHasDefaultViewModelProviderFactory) {
                        (w1 as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
                    } else {
                        ViewModelProvider.NewInstanceFactory.instance
                    }
                val creationExtras: CreationExtras =
                    if (isHasDefaultViewModelProviderFactory) {
                        (w1 as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }

                val viewModelProvider = ViewModelProvider(store, factoryPromise, creationExtras)
                val modelClass = DialogViewModel::class

                val canonicalName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

                // The key follows ViewModelProvider's default key format, so this returns the same
                // DialogViewModel instance that a plain get of DialogViewModel on this activity
                // returns.
                val dialogViewModel = viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass) as DialogViewModel

                val number = target as String
                val isBlockedLive = ContactRepo.get().isBlockedContactLive(number)

                // The observer is bound to the activity's lifecycle and gets the flag, the handler
                // from third, the view model, the number and the activity.
                isBlockedLive.observe(
                    activity as LifecycleOwner,
                    BlockStatusObserver(booleanValue, context as AccountCallbackHandler, dialogViewModel, number, activity)
                )

                return
            }
        }
    }
}
