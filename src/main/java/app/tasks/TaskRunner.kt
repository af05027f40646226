/*
 * Runs one queued background action per instance: the constructor fixes an action id and two
 * untyped arguments, and run() switches on the id and casts the arguments to what that branch
 * needs. The branches carry web-socket events and requests of the dialer service into the local
 * subscriber, group and message repositories, and into UI effects such as toasts, group
 * notifications, text views and activity starts. Several branches hand more work to Executor.ex,
 * and id 4 queues a new TaskRunner with id 10, so a delivery-status change is applied in two
 * steps. An id without a branch reaches the else arm and does nothing.
 */
package app.tasks

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView



import com.google.gson.Gson
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.values.ChatConstants
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.api.json.JsonMessageContentProvider
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.db.repo.SubscriberRepo
import com.solnetro.base.data.db.repo.SubscriberSenderEntityRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.ToastUtils
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBuddyFetchInfoResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupCreationMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSLoginResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSReceivedGroupMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSingleReceivedMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSubUnsubResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsNotificationResponse
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus
import com.elvalio.itelmobiledialer.util.ChatMessageHelper
import com.elvalio.logger.Timber

import app.dialer.tasks.DialerMessageListener
import app.dialer.tasks.ProfilePictureTask
import app.dialer.tasks.SwitchTaskRunnable
import app.dispatch.BalanceNotifier
import app.dispatch.TypedPredicate
import app.permission.PhonePermission
import app.res.StringRes

import java.util.Date


import org.json.JSONObject

/**
 * Runs one of several actions chosen by actionId. arg1 and arg2 are cast to the types that action
 * expects, so a mismatched pair throws ClassCastException when run. Ids 0 and 14 to 28 and the split
 * listener action are copies of library internals and stand in TaskRunnerLibraryInternals; here they
 * do nothing.
 */
class TaskRunner(private val actionId: Int, private val arg1: Any?, private val arg2: Any?) : Runnable {
    /**
     * The three constructor fields are the only state, and each branch returns right after its own
     * work, so no code runs after the when.
     */
    override fun run() {
        when (actionId) {
            1 -> {
                val notifier = arg1 as BalanceNotifier
                // Listeners that TypedPredicate(0) accepts are removed before the update, so the
                // loop below only reaches the entries that remain.
                notifier.balanceListeners.removeIf(TypedPredicate(0))
                // get() may yield null, and the safe call then skips that listener; arg2 is cast
                // again for each listener that is still set.
                notifier.balanceListeners.forEach { balanceListener ->
                    val view = balanceListener.get() as TextView?
                    view?.text = arg2 as String
                }
                return
            }
            2 -> {
                val number = arg1 as String
                val message = arg2 as WSReceivedGroupMessage
                // Group message path: the group id is converted to a long, a missing multicast
                // value becomes 0, and no broadcast id is passed.
                ChatMessageHelper.receiveMessage(number, message.message.msgData, message.messageId, "", 0.toShort(), message.toUser, 0.toByte(), message.editCount, message.groupId.toLong(), message.message.multicast?.toInt() ?: 0, message.timeStamp, null, DialerService.webSocketManager)
                return
            }
            3 -> {
                val notificationResponse = arg2 as WsNotificationResponse
                val service = arg1 as DialerService
                try {
                    val updatedData = notificationResponse.updatedData
                    val iterator = updatedData.iterator()
                    // Each updated entry is handled in order; an exception from any entry ends the
                    // loop in the catch below, so the entries after it are not processed.
                    while (iterator.hasNext()) {
                        val top = iterator.next()
                        Timber.d("WSS Updating Online Info for UserId: %s", top.userId)
                        val subscriberByNumber = SubscriberRepo.get().getSubscriberByNumber(top.userId)
                        subscriberByNumber?.also {
                            // also returns the non-null subscriber, so the elvis branch runs only
                            // for numbers with no stored subscriber, and those get a buddy-info
                            // request instead.
                            Executor.ex(SwitchTaskRunnable(top, 20, subscriberByNumber, DialerMessageListener(0, service)))
                        } ?: DialerService.requestBuddyInfo(top.userId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            4 -> {
                // When no message has this call id, apply sees null and nothing is changed or
                // queued.
                MessageRepo.get().getMessageByCallId(arg1 as String).apply {
                    if (this != null) {
                        val status = arg2 as MessageDeliveryStatus
                        deliveryStatus = status.value
                        // Only a Successful status moves a scheduled send time into the message
                        // date and clears it, and it starts the burn timer once: with
                        // burnTimerMillis 5000 at time 1,000,000 the schedule becomes 1,005,000,
                        // while an already positive schedule is kept, so a repeated Successful
                        // event does not extend it.
                        if (status === MessageDeliveryStatus.Successful) {
                            if (futureSendTime > 0L) {
                                date = Date(this.futureSendTime)
                            }
                            futureSendTime = 0L
                            if (burnTimerMillis > 0L && burnScheduledTimeStamp <= 0L) {
                                burnScheduledTimeStamp = System.currentTimeMillis() + this.burnTimerMillis
                            }
                        }
                        // Saving is left to id 10 on the executor, which gets the changed message
                        // together with the status so broadcast copies are updated too.
                        Executor.ex(TaskRunner(10, this, status))
                    }
                }
                return
            }
            5 -> {
                val clientResponse = arg2 as WSGroupCreationMessage
                val groupService = arg1 as DialerService
                try {
                    // The whole response is logged as indented JSON through Gson and org.json; any
                    // exception in this branch, including the non-null assertions below, ends in
                    // the catch.
                    Timber.d("WSS sdkTest DialerService: " + JSONObject(Gson().toJson(clientResponse)).toString(4))
                    val fromUser = clientResponse.fromUser
                    val groupId = "" + clientResponse.groupId
                    // An e2e value of 1 maps to 1 and any other value to 0.
                    val isGroupMessage = if (clientResponse.body!!.e2e!!.toInt() == 1) 1 else 0
                    // The id is built from group id, a fixed marker and the event time stamp, so
                    // group 7 at time stamp 1000 gives "7web_socket_group_created1000" and the
                    // same event always yields the same id.
                    val systemMessageId = groupId + "web_socket_group_created" + clientResponse.timeStamp
                    var byId = GroupRepo.get().getGroupById(groupId)
                    // A group is created locally only when none is stored; an existing group keeps
                    // its name and image, while its membership is refreshed below either way.
                    if (byId == null) {
                        val body = clientResponse.body!!
                        val members = body.members
                        val join = Util.join(";", members)
                        body.admins
                        val join2 = Util.join(";", body.admins)
                        var groupImage: String? = clientResponse.body!!.groupImage
                        var groupName = clientResponse.body!!.groupName
                        // The name may carry an image path after the separator: "Team" plus
                        // separator plus "pic" gives name "Team" and image "pic", but only when
                        // the event has no image of its own; dropLastWhile removes a trailing
                        // empty part, so a name ending in the separator leaves a single part and
                        // the image stays null.
                        if (groupName.contains(ChatConstants.GROUP_NAME_IMAGE_PATH_SEPARATOR)) {
                            val split = groupName.split(ChatConstants.GROUP_NAME_IMAGE_PATH_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            groupName = split[0]
                            groupImage = if (TextUtils.isEmpty(groupImage)) {
                                if (split.size == 2 && !TextUtils.isEmpty(split[1])) split[1] else null
                            } else groupImage
                        }
                        GroupRepo.get().createOrUpdateGroup(groupId, groupName, groupImage, join, join2, clientResponse.body!!.groupCreator, clientResponse.body!!.groupType!!.toInt(), isGroupMessage)
                        byId = GroupRepo.get().getGroupById(groupId)
                    }
                    // If the lookup after creation still returns null, the assertion throws and
                    // the catch logs it.
                    val group = byId!!
                    val isMember = group.isMember
                    val arrayList = ArrayList<String>()
                    arrayList.addAll(clientResponse.body!!.members)
                    // Membership is recomputed from the event's member list by looking for the
                    // stored user name, and the number field becomes the members joined with ";".
                    group.isMember = arrayList.contains(PreferenceDataManager.getUserName())
                    group.number = Util.join(";", arrayList)
                    GroupRepo.get().update(group)
                    val groupJson = JsonMessageBuilder.getJsonSystemMessageOnGroupCreate(fromUser)
                    // The system message keeps the event's own time stamp instead of the local
                    // time.
                    MessageRepo.get().createSystemMessageWithNoTimeShifting(systemMessageId, groupId, groupJson, clientResponse.timeStamp, 1.toShort(), 0.toByte())
                    // No notification is shown when the stored user created the group.
                    if (fromUser != PreferenceDataManager.getUserName()) {
                        val readable = JsonMessageContentProvider.getReadableMessage(groupJson)
                        Timber.d("notificationMessage  %s", readable)
                        groupService.showGroupNotification(fromUser, readable, groupId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            6 -> {
                // The toast joins the localized login failure text with the server's description.
                ToastUtils.toast((arg1 as DialerService).getString(StringRes.login_failed) + " " + (arg2 as WSLoginResponse).description)
                return
            }
            7 -> {
                val response = arg2 as WSBuddyFetchInfoResponse
                val buddyService = arg1 as DialerService
                try {
                    Timber.d("WSS sdkTest DialerService: " + JSONObject(Gson().toJson(response)).toString(4))
                    // Only status 200 updates the subscriber; the integer division below matches
                    // every status from 400 to 499, so 404 gives 4 and deletes the subscriber, and
                    // any other status changes nothing.
                    if (response.status == 200) {
                        val body = response.body
                        var buddyNumber = response.buddyNumber
                        // A missing buddy number falls back to body.userId, and the branch returns
                        // without any change when neither is present.
                        if (TextUtils.isEmpty(buddyNumber)) {
                            if (body == null) {
                                return
                            }
                            buddyNumber = body.userId
                            if (TextUtils.isEmpty(buddyNumber)) {
                                return
                            }
                        }
                        var callerId: String? = null
                        // The first entry of the caller id list wins and is copied into the body;
                        // without a list the buddy number serves as caller id.
                        if (response.callerIdList != null && response.callerIdList.size > 0) {
                            callerId = response.callerIdList[0]
                            if (body != null) {
                                body.callerId = response.callerIdList[0]
                            }
                        } else {
                            callerId = buddyNumber
                        }
                        val orCreateSubscriber = SubscriberRepo.get().getOrCreateSubscriber(buddyNumber, callerId)
                        // The note is only applied when the body carries a non-null note, and an
                        // empty note is stored as "".
                        if (orCreateSubscriber != null && body?.note != null) {
                            var note = body.note
                            if (TextUtils.isEmpty(note)) {
                                note = ""
                            } else {
                                // A note that does not parse as JSON is logged and kept as it is.
                                try {
                                    // Legacy notes are stored as JSON with a "note" field
                                    JSONObject(note).also { if (it.has("note")) note = it.getString("note") }
                                } catch (e: Exception) {
                                    Timber.e(e, "modifyNoteLegacy: %s", note)
                                }
                            }
                            orCreateSubscriber.presenceNote = note
                            SubscriberRepo.get().update(orCreateSubscriber)
                        }
                        if (orCreateSubscriber != null) {
                            // The follow-up uses the same SwitchTaskRunnable code 20 as id 3, but
                            // with DialerMessageListener variant 1 instead of 0.
                            Executor.ex(SwitchTaskRunnable(body, 20, orCreateSubscriber, DialerMessageListener(1, buddyService)))
                        } else {
                            Timber.e("Subsciber creation failed, buddy: %s", buddyNumber)
                        }
                    } else if (response.status / 100 == 4) {
                        SubscriberRepo.get().deleteSubscriber(response.buddyNumber)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            8 -> {
                val receivedMessage = arg1 as WSSingleReceivedMessage
                val number = arg2 as String
                var multicast = 0
                try {
                    // multicast stays 0 when absent; a failure reading it is logged with the
                    // message as JSON and the branch carries on with 0.
                    if (receivedMessage.message.multicast != null) {
                        multicast = receivedMessage.message.multicast!!
                    }
                } catch (e: Exception) {
                    Timber.e(e, Gson().toJson(receivedMessage))
                }
                // Direct message path: unlike id 2, the group id is -1L and the broadcast id is
                // passed on.
                ChatMessageHelper.receiveMessage(number, receivedMessage.message.msgData, receivedMessage.messageId, "", 0.toShort(), receivedMessage.toUser, 0.toByte(), receivedMessage.editCount, -1L, multicast, receivedMessage.timeStamp, receivedMessage.broadcastId, DialerService.webSocketManager)
                return
            }
            9 -> {
                val request = arg1 as WSBaseRequest
                val callId = arg2 as String
                // Without a socket manager nothing is sent and the call id is not marked; a
                // failing send is only printed, and the call id is still marked as sent
                // afterwards.
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager!!.sendMessage(request)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    SubscriberSenderEntityRepo.get().sentForCallerId(callId)
                }
                return
            }
            10 -> {
                val message = arg1 as Message
                // The message itself is saved first; copies are only touched when its caller id
                // belongs to a broadcast group.
                MessageRepo.get().updateMessage(message)
                if (MessageRepo.get().isBroadCastGroupMessage(message.callerId)) {
                    // Copies are found by the caller id plus "_broadcast_im_%", so caller id "abc"
                    // searches "abc_broadcast_im_%".
                    for (broadcastMessage in MessageRepo.get().getMessageListByCallId(message.callerId + "_broadcast_im_%")) {
                        broadcastMessage.date = message.date
                        val status = arg2 as MessageDeliveryStatus
                        // Every copy takes the message date, but Successful and Seen are not
                        // copied, so those copies keep the status they had.
                        if (status !== MessageDeliveryStatus.Successful && status !== MessageDeliveryStatus.Seen) {
                            broadcastMessage.deliveryStatus = status.value
                        }
                        MessageRepo.get().updateMessage(broadcastMessage)
                    }
                }
                return
            }
            11 -> {
                val service = arg1 as DialerService
                // The activity from arg2 starts only when the phone permission is granted;
                // otherwise a toast shows the permission text.
                if (PhonePermission.getInstance(service.applicationContext).hasPermission()) {
                    service.startActivity(arg2 as Intent)
                } else {
                    ToastUtils.toast(Supplier.getString(StringRes.call_permission_msg))
                }
                return
            }
            12 -> {
                val subscribeResponse = arg2 as WSSubUnsubResponse
                val subscribeService = arg1 as DialerService
                try {
                    Timber.i("WSS sdkTest DialerService: " + JSONObject(Gson().toJson(subscribeResponse)).toString(4))
                    val responseCallId = subscribeResponse.callId
                    // Status 200 and 404 both mark the call id as answered; any other status
                    // leaves it unmarked.
                    if (subscribeResponse.status == 200) {
                        val users = subscribeResponse.body.users
                        for (i in users.indices) {
                            val subscriber = users[i]
                            val from = subscriber.from ?: ""
                            val phoneNumber = subscriber.number ?: ""
                            // The subscriber id is from unless that is empty, so from "" with
                            // number "555" gives id "555".
                            val subscriberId = if (TextUtils.isEmpty(from)) phoneNumber else from
                            SubscriberRepo.get().createSubscriber(subscriberId, phoneNumber)
                            // A profile picture task is queued only for users whose pHash is
                            // present.
                            if (subscriber.pHash != null) {
                                Executor.ex(ProfilePictureTask(subscribeService, subscriber.pHash, subscriberId, 0))
                            }
                        }
                        SubscriberSenderEntityRepo.get().receivedSubscriberResponseForCallerId(responseCallId)
                    } else if (subscribeResponse.status == 404) {
                        SubscriberSenderEntityRepo.get().receivedSubscriberResponseForCallerId(responseCallId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            13 -> {
                // arg2 must be a boxed Short; the status is written straight by call id, without
                // the date, burn timer or broadcast handling of ids 4 and 10.
                MessageRepo.get().updateMessageDeliveryStatus(arg1 as String, (arg2 as Short).toShort())
                return
            }
            else -> Unit
        }
    }
}
