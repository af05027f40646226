/*
 * Runs one of several deferred jobs chosen by an integer type code, with two untyped payloads and
 * a boolean flag whose meaning changes from branch to branch. The private primary constructor
 * stores type, flag, first and second, and the public constructors reorder their arguments into
 * it. run casts first and second to the types its branch expects, so a payload of the wrong type
 * throws ClassCastException. Branches hand work to message, history, purchase, recharge, chat,
 * call and delete helpers, several through Gui or database singletons. Every type without its own
 * branch, such as 0 to 2 or anything above 9, falls to the delivery acknowledgement branch.
 */
package androidx.camera.camera2.internal

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.camera.core.CameraControl
import app.res.StringRes
import app.signal.ChatLauncher
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.GoogleInAppPurchaseLog
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.GoogleInAppPurchaseRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.db.repo.MessageStatusRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.ActivityTask
import com.elvalio.itelmobiledialer.imbackend.TaskRunnable
import com.elvalio.itelmobiledialer.imbackend.e2e.E2EMessaging
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryResponseHandler
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.HistoryMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeleteMessageBody
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeleteMessageRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeliveryPendingMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeliveryPendingMessageToSend
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.DeliverySession
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessage
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.IapState
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PurchaseBackgroundTask
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.mpesa.MpesaRechargeActivity
import com.elvalio.itelmobiledialer.util.CallLauncher
import com.elvalio.itelmobiledialer.util.MessageHelperHolder as DeleteResponseHandler
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.itelmobiledialer.util.MessageReceiveUtil
import com.elvalio.logger.Timber
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * All four fields are read-only, and run only reads them.
 */
public class DispatchRunnable private constructor(
    public val type: Int,
    public val flag: Boolean,
    public val first: Any?,
    public val second: Any?,
) : Runnable {
    public override fun run() {
        // The branch is chosen only by type. flag is passed on or tested inside each branch, and
        // first and second take different roles per branch: the number and the activity in type 8,
        // but the activity and the response in type 6.
        when (type) {
            3 -> {
                val messaging = first as E2EMessaging
                val message = second as WSSingleMessage
                val flag = flag
                // Hands the message and flag straight to the messaging object; this branch does no
                // work of its own.
                messaging.storeDirectSessionTransmissionTask(message, flag)
            }
            4 -> {
                val handler = first as IMHistoryResponseHandler
                val entries = second as ArrayList<*>
                val flag = flag
                // The cast to ArrayList<HistoryMessage> is unchecked. Elements are not tested
                // here, so a list holding other types fails only when the handler reads an
                // element.
                handler.processHistoryMessage(entries as ArrayList<HistoryMessage>, flag)
            }
            5 -> { // retries verification of purchases stored in the database
                val iap = first as IapState
                val flag = flag
                val activity = second as Activity
                // Exceptions from the repository lookup or from building and posting the tasks
                // land in the catch below.
                try {
                    val repo = GoogleInAppPurchaseRepo.get()
                    val logs: List<GoogleInAppPurchaseLog>? = repo.getAllGoogleInAppPurchase()
                    // With no stored logs there is nothing to verify. ActivityTask(activity, 1) is
                    // posted only when flag is set; with flag clear the branch ends silently.
                    if (logs == null || logs.isEmpty()) {
                        if (flag) {
                            val gui = Gui.get()
                            val actTask = ActivityTask(activity, 1)
                            gui.run(actTask)
                        }
                    } else {
                        Timber.d("Found %d pending purchase(s) in database. Retrying verification...", logs.size)
                        val gui = Gui.get()
                        val bgTask =
                                PurchaseBackgroundTask(0, iap, activity, logs, flag)
                        gui.run(bgTask)
                    }
                } catch (ex: Exception) {
                    Timber.e("Error checking pending purchases: %s", ex.message)
                    // Failure follows the same rule as the empty case: a follow-up TaskRunnable
                    // carrying the exception is posted only when flag is set.
                    if (flag) {
                        Gui.get().run(TaskRunnable(8, activity, ex))
                    }
                }
            }
            6 -> { // shows the recharge result
                val activity = first as MpesaRechargeActivity
                val responseStr = second as String
                val flag = flag
                // binding!! throws NullPointerException if the activity has no binding, before the
                // progress bar or any alert is touched.
                val binding = activity.binding!!
                binding.progressBar.setVisibility(android.view.View.GONE)
                // flag true shows the fixed success texts. flag false shows the failed title with
                // the raw response string as the message.
                if (flag) {
                    val document = activity.getString(StringRes.success_title)
                    val message = activity.getString(StringRes.success_message)
                    activity.alert(document, message)
                } else {
                    val failedStr = activity.getString(StringRes.failed)
                    activity.alert(failedStr, responseStr)
                }
                val vm = activity.viewModel
                val state = vm.completionState()
                val completed = java.lang.Boolean.TRUE
                // The completion state is posted as true after either outcome, so it records that
                // the request finished, not whether it succeeded.
                state.postValue(completed)
            }
            7 -> { // opens the chat window for the first entry
                val context = first as Context
                val flag = flag
                val members = second as Array<String>
                // Only members[0] is used, and an empty array throws
                // ArrayIndexOutOfBoundsException. flag is forwarded as the sixth argument, and the
                // other options are fixed.
                ChatLauncher.openChatWindow(
                        context, members[0], null, false, false, flag, null
                )
            }
            8 -> { // dials the processed number of the contact when asked for and known
                val number = first as String
                val flag = flag
                val activity = second as Activity
                // With flag set, the contact table is asked for a processed form of the number.
                // TextUtils.isEmpty treats both null and an empty result as not found, and then
                // the raw number is dialled. With flag clear no database lookup happens at all.
                if (flag) {
                    val appDb = AppDatabase.get()
                    val cDao = appDb.contactDao()
                    val dialNum = cDao.getProcessedNumberByPhoneNumber(number)
                    if (!TextUtils.isEmpty(dialNum)) {
                        CallLauncher.dialSpecialPrefix(activity, dialNum)
                    } else {
                        CallLauncher.dialSpecialPrefix(activity, number)
                    }
                } else {
                    CallLauncher.dialSpecialPrefix(activity, number)
                }
            }
            9 -> { // sends a delete request for the message with the given call id
                val sender = first as ImMessageSender
                val callId = second as String
                val flag = flag
                val msgRepo = MessageRepo.get()
                val localMessage: Message? = msgRepo.getMessageByCallId(callId)
                // A call id with no local message only logs a warning, and no request is sent.
                if (localMessage == null) {
                    Timber.w("Message not found for local delete: %s", callId)
                } else {
                    val deleteRequest = WsDeleteMessageRequest()
                    val subject = if (flag) "deleteMessage" else "deleteMessageForAll"
                    deleteRequest.setSubject(subject)

                    val body = WsDeleteMessageBody()
                    body.setMessage_cid(callId)
                    val ts = localMessage.date.getTime()
                    body.setTimestamp(ts)

                    val groupId = localMessage.groupId
                    // An empty or null group id leaves the group id unset. A value that isn't a
                    // decimal long, such as "abc", throws NumberFormatException and sets it
                    // explicitly to null, while "42" sets 42.
                    if (!TextUtils.isEmpty(groupId)) {
                        try {
                            val gid = java.lang.Long.valueOf(localMessage.groupId)
                            body.setGroupId(gid)
                        } catch (ex: Exception) {
                            body.setGroupId(null)
                        }
                    }

                    val delType = localMessage.messageType
                    // messageType 0 sends from the local user name to the message's number. Any
                    // other type swaps them, so the number becomes the sender and the local user
                    // the receiver.
                    if (delType == 0) {
                        body.setFrom(PreferenceDataManager.getUserName())
                        val localNum = localMessage.number
                        body.setToUser(localNum)
                    } else {
                        val userName = PreferenceDataManager.getUserName()
                        body.setToUser(userName)
                        val msgNum = localMessage.number
                        body.setFrom(msgNum)
                    }

                    deleteRequest.setBody(body)
                    // The request goes through the sender passed as first, unlike the
                    // acknowledgement branch, which uses the ImMessageSender singleton.
                    sender.sendRequest(deleteRequest)
                }
            }
            else -> { // marks pending sessions as delivered or seen and acknowledges them
                // Both payloads are cast to WsDeliveryPendingMessage. second supplies the sessions
                // to process, and first supplies the subject copied into the reply and has its
                // toUser cleared at the end.
                val e = second as WsDeliveryPendingMessage
                val toSend = WsDeliveryPendingMessageToSend()
                toSend.setToUser(null)
                val sList = first as WsDeliveryPendingMessage
                val subject = sList.getSubject()
                toSend.setSubject(subject)
                val arrayList = ArrayList<String>()
                // The reply list starts empty and is filled through getSessionList, so each
                // session id is appended as soon as it is read.
                toSend.setSessionList(arrayList)

                for (element: DeliverySession in e.getSessionList()) {
                    try {
                        val sessionId = element.sessionId
                        // The id is added before the lookup and status updates. A session is
                        // therefore acknowledged even when its message is missing or a later step
                        // throws.
                        toSend.getSessionList().add(sessionId)
                        // Fields are separated by ';'. Field 0 is the call id used to find the
                        // message, and field 4 is passed to the status repository. Reading field 4
                        // from an id with fewer than five fields throws IndexOutOfBoundsException,
                        // which the catch logs before moving to the next session.
                        val sessionSplit =
                                element.sessionId.split(";")
                        // The fallback time is read afresh for each session, and a positive
                        // deliveryTime or seenTime from the session replaces it.
                        var adjustedTime = PreferenceDataManager.getAdjustedTime()
                        val messageRepo = MessageRepo.get()
                        val driverMessage = messageRepo.getMessageByCallId(sessionSplit[0] as String)

                        if (driverMessage == null) {
                            Timber.Forest.d("MySessionList Message Not Found " + sessionSplit[0])
                        } else {
                            Timber.Forest.a(
                                    "MySessionList " + driverMessage.content + " " +
                                            sessionSplit
                            )
                            // With flag set, a message at any status other than 200 or 3210 is
                            // marked delivered and updated to 200, and continue skips the seen
                            // step for this session. A message already at 200 falls through to be
                            // marked seen, and one at 3210 is left alone. For example, status 0
                            // ends this pass at 200.
                            if (flag) {
                                val delSt = driverMessage.deliveryStatus.toShort()
                                if ((delSt != 200.toShort()) && (delSt != 3210.toShort())) {
                                    val statusRepo = MessageStatusRepo.get()
                                    if (element.deliveryTime > 0L) {
                                        adjustedTime = element.deliveryTime
                                    }
                                    statusRepo.delivered(
                                            driverMessage.callerId, sessionSplit[4] as String, adjustedTime
                                    )
                                    val lock = DeleteResponseHandler.lock
                                    MessageReceiveUtil.updateDeliveryStatus(
                                            200, driverMessage.groupId,
                                            driverMessage.callerId
                                    )
                                    continue
                                }
                            }

                            // Reached with flag clear for every found message, or with flag set
                            // only for messages already at 200. Anything not yet at 3210 is marked
                            // seen and updated to 3210, so with flag clear a message can go
                            // straight to 3210 without a delivered record.
                            val delStatus2 = driverMessage.deliveryStatus.toShort()
                            if (delStatus2 != 3210.toShort()) {
                                val statusRepo2 = MessageStatusRepo.get()
                                val cId = driverMessage.callerId
                                val cId2 = sessionSplit[4] as String
                                if (element.seenTime > 0L) {
                                    adjustedTime = element.seenTime
                                }
                                statusRepo2.seen(cId, cId2, adjustedTime)
                                val lock2 = DeleteResponseHandler.lock
                                MessageReceiveUtil.updateDeliveryStatus(
                                        3210, driverMessage.groupId,
                                        driverMessage.callerId
                                )
                            }
                        }
                    } catch (ix: Exception) {
                        // A failure in one session is logged and the loop continues with the next;
                        // the id added before the failure stays in the reply.
                        Timber.Forest.e(ix)
                    }
                }

                sList.setToUser(null)

                val imMsgSender = ImMessageSender.getInstance()
                // The reply is sent once after the loop. It holds every session id that was read,
                // with toUser null and the subject of first.
                imMsgSender.sendRequest(toSend)
            }
        }
    }

    /**
     * Builds a type 8 job: value becomes the number (first) and activity the dialling context
     * (second).
     */
    public constructor(activity: Activity?, value: String?, flag: Boolean) : this(8, flag, value, activity)

    /**
     * The Int argument selects the branch and the Boolean becomes flag; the two untyped arguments
     * become first and second in the order given. Its parameter types, (Any?, Any?, Boolean, Int),
     * keep it apart from the next constructor.
     */
    public constructor(type: Any?, first: Any?, second: Boolean, flag: Int) : this(
            flag,
            second,
            type,
            first,
    )

    /**
     * Same mapping as the previous constructor, with the Boolean in second place. The Int is the
     * type and the Boolean is the flag, and the first and third arguments become first and second.
     */
    public constructor(flag: Any?, type: Boolean, first: Any?, second: Int) : this(
            second,
            type,
            flag,
            first,
    )
}
