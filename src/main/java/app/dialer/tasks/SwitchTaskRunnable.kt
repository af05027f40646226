/*
 * Packs one of several unrelated background or UI jobs into a single Runnable. Each constructor
 * stores an integer selector plus up to three untyped objects, and run() switches on that
 * selector, casting the stored objects back to the types its branch expects. The public
 * constructors differ only in parameter order and in which argument lands in owner, firstArg or
 * secondArg, so a caller must pick the overload whose slot order matches the branch it wants. The
 * branches cover conference joining, group-call notices, message and IM history handling, billing,
 * screen updates, subscriber presence sync and notification channel rebuilding. Several branches
 * post follow-up runnables through Gui.get().run.
 */
package app.dialer.tasks

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import app.notification.NotificationChannels
import app.notification.NotificationChannelManager
import app.delegate.TaggedDelegate
import callrequest.CallRequests
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.dialer.EventData
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.apputil.eventlistener.DriveChatBackupProgressData
import com.solnetro.base.apputil.eventlistener.GroupInfoFetchRequestData
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.api.iap.api.`IAPApi$getPossibleAmounts$1`
import com.solnetro.base.data.api.rates.RateApi
import com.solnetro.base.data.api.rates.RateDataFetchResponseListener
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.CustomNotificationParam
import com.solnetro.base.data.db.entities.subscribe.Subscriber
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.ImTimePairRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.db.repo.SubscriberRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.util.ChatUtil
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.call.CallSession
import com.elvalio.itelmobiledialer.call.GlobalCallState
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment
import com.elvalio.itelmobiledialer.dialer.dialpad.CallingDialogTask
import com.elvalio.itelmobiledialer.imbackend.ImBackendRunnable
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.WebSocketEvents
import com.elvalio.itelmobiledialer.imbackend.wsdto.SessionUpdatedMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSIMHistoryFetchResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSIncomingConferenceGroupCallMessage
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.BuddyInfoBody
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.data.CallState
import com.elvalio.itelmobiledialer.signalling.data.PresenceState
import com.elvalio.itelmobiledialer.types.DialerServiceEvent
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable as MyAccountRunnable
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXActivity
import com.elvalio.itelmobiledialer.ui2.backup.AutoBackUpWorker
import com.elvalio.itelmobiledialer.ui2.backup.ChatBackupSettingsActivity
import com.elvalio.itelmobiledialer.ui2.dashboard.DashboardActivity
import com.elvalio.itelmobiledialer.util.MessageSender
import com.elvalio.itelmobiledialer.util.ImHistoryUtil
import com.elvalio.itelmobiledialer.util.HistoryFetchHandler
import com.elvalio.itelmobiledialer.util.MessageFetchHelper
import com.elvalio.itelmobiledialer.util.SubscriberImageUpdater
import com.elvalio.itelmobiledialer.util.UtilDialogListener
import com.elvalio.itelmobiledialer.util.DeferredUiAction
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManagerAndroidAsync
import com.elvalio.logger.Timber
import app.call.AppCallbackHolder
import contacts.ContactNameCallback
import contacts.ContactNameLoader
import app.helper.DialerUtils
import app.event.EventSnapshot
import app.event.HangupEvent
import history.HistoryFetcher
import kotlin.jvm.internal.Ref
import listener.MessageCallback
import app.databinding.InAppPurchaseBindingBase
import resources.R
import app.common.constants.CallSettings
import settings.NumberConfig
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * Runnable that performs one of several tasks, chosen by [kind], on the objects it was created with.
 */
class SwitchTaskRunnable : Runnable {

    /**
     * Fixes the selector to 19, the IM history branch. The websocket manager goes into secondArg
     * and the service into owner, matching the casts in that branch.
     */
    constructor(
        fetchResponse: WSIMHistoryFetchResponse,
        dialerService: DialerService,
        webSocketManager: WebSocketManager
    ) : this(kind = 19, firstArg = fetchResponse, secondArg = webSocketManager, owner = dialerService)

    /**
     * Fixes the selector to 1. The service parameter is not stored. The number list becomes owner,
     * groupId becomes firstArg and userName becomes secondArg, which branch 1 compares with the
     * signed-in user name.
     */
    constructor(service: DialerService, numbers: ArrayList<*>, userName: String?, groupId: String?) : this(
        kind = 1,
        firstArg = groupId,
        secondArg = userName,
        owner = numbers
    )

    /**
     * General form: the caller's type picks the branch, and payload and extra land in firstArg and
     * secondArg. Nothing here ties the arguments to the types that branch will cast to, so a
     * mismatch only shows up as a ClassCastException inside run().
     */
    constructor(target: Any?, type: Int, payload: Any?, extra: Any?) : this(
        kind = type,
        firstArg = payload,
        secondArg = extra,
        owner = target
    )

    /**
     * The text goes to secondArg and the target to owner. The selector comes last here, unlike in
     * the general form.
     */
    constructor(target: Any?, text: String?, payload: Any?, type: Int) : this(
        kind = type,
        firstArg = payload,
        secondArg = text,
        owner = target
    )

    /**
     * Takes the text first, but the slot layout is the same as in the previous overload, so only
     * the argument order at the call site differs.
     */
    constructor(text: String?, target: Any?, payload: Any?, type: Int) : this(
        kind = type,
        firstArg = payload,
        secondArg = text,
        owner = target
    )

    /**
     * Read once by run(). Values with no branch, for example 3 to 7, 24, 25, 27 or anything above
     * 28, make run() do nothing.
     */
    @JvmField
    val kind: Int
    /**
     * owner, secondArg and firstArg are untyped slots whose meaning depends entirely on kind. They
     * are set once in the private constructor and never reassigned, though the objects they hold
     * may be changed by a branch, as branch 19 does with the fetch response.
     */
    @JvmField
    val owner: Any?
    @JvmField
    val secondArg: Any?
    @JvmField
    val firstArg: Any?

    private constructor(
        kind: Int,
        firstArg: Any?,
        secondArg: Any?,
        owner: Any?,
    ) {
        // Every public constructor delegates here, so these four assignments are the only place
        // the slots are filled.
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.owner = owner
    }

    /**
     * Each branch casts the slots to the types it expects. The casts of owner and secondArg sit
     * outside any try block, so a slot of the wrong type there throws out of run().
     */
    override fun run() {
        when (this.kind) {
            // Incoming conference call: owner is the service, firstArg is the conference message
            // and secondArg is the group id.
            0 -> {
                val dialerService = owner as DialerService
                val conferenceMessage = firstArg as WSIncomingConferenceGroupCallMessage
                val groupId = secondArg as String
                try {
                    // A video status of -111 is replaced by 1 before it reaches
                    // startConferenceCall. For example, status 0 stays 0 and -111 becomes 1.
                    val videoStatus =
                        if (conferenceMessage.videoStatus != -111) conferenceMessage.videoStatus else 1
                    // hasCall() is queried again at each later check rather than cached, so each
                    // check sees the call state at that moment.
                    if (!CallSession.getInstance().hasCall()) {
                        dialerService.prepareForConferenceCall()
                    }
                    Timber.i(
                        "conf_issue: " + conferenceMessage.callID + " isConferenceRunning: "
                                + BaseDialerActivity.conferenceRunning + " callStates: "
                                + SIPProvider.callState + " BaseActivity.conferenceRunning: "
                                + BaseDialerActivity.conferenceRunning
                    )
                    // Outside the READY and INITIATING states, the message's call id decides what
                    // happens. A non-empty id found as a key in the primary callback map joins the
                    // group call from the current peer call. An empty id builds a new conference
                    // request unless a call already exists. In READY or INITIATING, the service
                    // starts the conference directly, again only when no call is active.
                    if (SIPProvider.callState != CallState.READY && SIPProvider.callState != CallState.INITIATING) {
                        if (!TextUtils.isEmpty(conferenceMessage.callID)) {
                            val callID = conferenceMessage.callID
                            // The !! throws when AppCallbackHolder has no instance, and so does
                            // the map cast if primary is another type. Both are caught by the
                            // handler below and only logged.
                            if (callID.length > 0
                                && (AppCallbackHolder.instance!!.primary as ConcurrentHashMap<String, Any?>)
                                    .containsKey(callID)
                            ) {
                                CallSession.getInstance().joinGroupCallFromP2pCall(groupId)
                            }
                        } else {
                            Timber.i("conf_issue Sorry could not call the startconference method")
                            if (!CallSession.getInstance().hasCall()) {
                                // Builds a request with callType 0 and the conference flag set,
                                // addressed to the group id, with the service as context.
                                // build().start() launches it.
                                val request = CallRequests.newRequest()
                                request.context = dialerService
                                request.number = groupId
                                request.callType = 0
                                request.isConference = true
                                request.build().start()
                            }
                        }
                    } else if (!CallSession.getInstance().hasCall()) {
                        dialerService.startConferenceCall(videoStatus, groupId, false)
                    }
                } catch (e: Exception) {
                    // Any failure inside the try is logged and dropped, and no retry happens.
                    Timber.e(e)
                }
            }
            // Group call membership update: owner is the list of other numbers, firstArg is the
            // active group id and secondArg is the user name the event concerns.
            1 -> {
                var webSocketIMEnabled: Boolean
                val otherNumbers = owner as ArrayList<String>
                val activeGroup = firstArg as String

                // Members are notified only when all of these hold: the list is non-empty, the
                // event's user is the signed-in user, websocket IM and group calls are enabled,
                // and the group is among the running group calls. For example, another user's
                // event or an unknown group goes straight to the fetch request.
                if (otherNumbers.isNotEmpty()) {
                    val ownNumber = PreferenceDataManager.getUserName()
                    if ((secondArg as String) == ownNumber) {
                        webSocketIMEnabled = SIPProvider.getInstance().isWebSocketIMEnabled
                        if (webSocketIMEnabled && CallSettings.groupCallEnabled) {
                            // The flag is reused to hold the membership test, so from here it
                            // means the group call is running, not that IM is enabled.
                            webSocketIMEnabled = WebSocketManager.runningGroupCalls
                                .contains(activeGroup)
                            if (webSocketIMEnabled) {
                                PreferenceDataManager.getUserName()
                                DialerService.notifyGroupCallMembers(
                                    activeGroup,
                                    otherNumbers
                                )
                            }
                        }
                    }
                }

                // Runs for every branch-1 task, even when nothing was notified, so the group info
                // fetch is requested regardless of the checks above.
                DialerEventHook.getInstance().dispatchEvent(
                    DialerEvent.RequestToFetchGroupInfo,
                    GroupInfoFetchRequestData(activeGroup)
                )
            }
            // Forwards the event and string straight to the listener in owner. No other state is
            // touched.
            2 -> (owner as DialerServiceListener).onDialerServiceEvent(
                firstArg as DialerServiceEvent,
                secondArg as String
            )
            // Parses the rate response held in owner and reports to the listener in firstArg, with
            // secondArg passed as the third argument.
            8 -> {
                RateApi.parseRateResponse(
                    owner as com.koushikdutta.ion.Response<*>, firstArg as RateDataFetchResponseListener,
                    secondArg as String
                )
            }
            // Saves the message through the repository in owner, handing the listener from
            // secondArg along with it.
            9 -> {
                val message_ = firstArg as com.solnetro.base.data.util.Message

                val listener = secondArg as MessageCallback

                with(owner as MessageRepo) {
                    MessageRepo.saveMessage(this, message_, listener)
                }
            }
            // Recharges through the billing api in owner, using firstArg as the request
            // parameters. Generic type erasure means the cast to a String-keyed map is not checked
            // at runtime, so wrong entry types surface later, inside the billing call.
            10 -> {
                val params = firstArg as HashMap<*, *>

                val listener = secondArg as `IAPApi$getPossibleAmounts$1`

                (owner as BillingApi).rechargeByApi(params as HashMap<String, String>, listener, 0)
            }
            // Submits the paging data in owner to the adapter in firstArg. The submission is tied
            // to the lifecycle of the details activity in secondArg, so it is cancelled when that
            // lifecycle is destroyed.
            11 -> {
                val callLogDetailsCallItems = owner as PagingData<Any>
                val callLogDetailsAdapter = firstArg as PagingDataAdapter<Any, *>
                val lifecycle = (secondArg as ContactDetailsActivity).lifecycle

                callLogDetailsAdapter.submitData(lifecycle, callLogDetailsCallItems)
            }
            // Checks on this thread whether the number in secondArg is a subscriber. Only the
            // result is passed on, with the number from firstArg, to the calling dialog task
            // posted through Gui.
            12 -> {
                val subscriber = secondArg as String
                val client = owner as DialpadFragment
                val number = firstArg as String
                val isSubscriber = SubscriberRepo.get().isSubscriber(subscriber)
                Gui.get().run(CallingDialogTask(client, number, isSubscriber, 0))
            }
            // Delegates the session restart to WebSocketEvents, passing the updated session
            // message and the manager.
            13 -> {
                WebSocketEvents.restartSessionOnUpdate(
                    owner as WebSocketEvents,
                    firstArg as SessionUpdatedMessage, secondArg as WebSocketManager
                )
            }
            // Resets the purchase screen so that only the content layout and the amount list stay
            // visible. The buttons, checkbox, progress, message, result image and loading views
            // are hidden.
            14 -> {
                (owner as InAppPurchaseBindingBase).apply {
                    restoreButton.visibility = View.GONE
                    buyButton.visibility = View.GONE
                    checkboxLayout.visibility = View.GONE
                    contentLayout.visibility = View.VISIBLE
                    amountList.visibility = View.VISIBLE
                    loadingProgress.visibility = View.GONE
                    messageView.visibility = View.GONE
                    resultImage.visibility = View.GONE
                    loadingLayout.visibility = View.GONE
                }
                // A null delegate leaves only the view reset. Otherwise the activity's selection
                // goes back to the first item, the list is redrawn, and a non-empty status message
                // is shown as an alert.
                val payload = firstArg as TaggedDelegate?
                payload?.let {
                    val activity = it.target as GoogleInAppPurchaseActivity
                    activity.selectedIndex = 0
                    activity.adapter.notifyDataSetChanged()
                    val statusMessage = secondArg as String?
                    if (!TextUtils.isEmpty(statusMessage)) {
                        activity.alert(statusMessage)
                    }
                }
            }
            // NID capture result: owner holds a Ref whose element is the NID digits string,
            // firstArg is the activity, and secondArg is the date of birth as space-separated
            // parts.
            15 -> {
                val nidDigitsRef = owner as Ref.ObjectRef<*>
                val activity = firstArg as NidCaptureXActivity
                val dateOfBirth = secondArg as String
                // The ISO form of the date is what gets stored. The raw string is kept for the
                // on-screen cells and the LiveData below.
                val format = DialerUtils.convertDateToIso(dateOfBirth)
                PreferenceDataManager.setUserDOBStr(format)
                PreferenceDataManager.setNIDDigits(nidDigitsRef.element as String)
                Timber.h("dateOfBirth $format, nidDigits ${nidDigitsRef.element}")
                // postValue queues each value for delivery on the main thread, so observers see
                // these updates after this branch returns, not immediately.
                activity.viewModel.tvNidText.value.postValue(
                    activity.getString(R.string.confirm_nid_and_date_of_birth)
                )
                activity.viewModel.nidLayoutVisibility.value.postValue(true)

                // Each space-separated part becomes one cell of the front adapter; for example, "a
                // b c" gives three cells. Splitting on a single space means two adjacent spaces
                // produce an empty cell.
                val dateParts = dateOfBirth.split(" ")
                val dateAdapter = activity.frontSlot
                Timber.a("nidDigits: $dateParts")
                val dateItems = dateAdapter.digits
                dateItems.clear()
                for (part in dateParts) {
                    dateItems.add(part)
                }
                dateAdapter.notifyDataSetChanged()

                // Each character of the NID string becomes its own cell, so a 10-digit number
                // fills ten cells. The cast throws if the Ref's element is not a String.
                val nidDigits = nidDigitsRef.element as String
                val digitsAdapter = activity.backSlot
                Timber.a("nidDigits: " + nidDigits)
                val digitItems = digitsAdapter.digits
                digitItems.clear()
                for (digit in nidDigits.toCharArray()) {
                    digitItems.add(digit.toString())
                }
                digitsAdapter.notifyDataSetChanged()

                (activity.viewModel.tvNidDob.value as androidx.lifecycle.MutableLiveData<String>).postValue(dateOfBirth)
                (activity.viewModel.tvNidDigits.value as androidx.lifecycle.MutableLiveData<Any?>).postValue(nidDigitsRef.element)
                activity.viewModel.submitBtnVisibility.value.postValue(true)
            }
            // Chat backup settings event: only BackUpOperationStatus and DriveBackupProgress are
            // handled, and any other event does nothing.
            16 -> {
                val activity = owner as ChatBackupSettingsActivity
                val event = firstArg as DialerEvent
                val eventData = secondArg as EventData
                if (event == DialerEvent.BackUpOperationStatus) {
                    activity.mLLGoogleDriveConnectionCheckContainer.visibility = View.GONE
                    activity.mLLGoogleDriveConnectionCheckContainer.visibility = View.GONE
                    activity.findViewById<View>(R.id.checkingGoogleDriveConnection).visibility = View.GONE

                    // This branch reads backup state from the snapshot fields. status gates the
                    // backup-now row, callInfo supplies the last backup's time and size, muted is
                    // treated as Drive reachability, onHold as Drive permission, and ringing asks
                    // for a redraw when nothing else changed.
                    val data = eventData as EventSnapshot

                    // Status -1 leaves the backup-now row in whatever enabled state it had. Any
                    // other status enables it.
                    if (data.status != -1) {
                        activity.findViewById<View>(R.id.rl_backup_now).isEnabled = true
                    }
                    val backupInfo = data.callInfo
                    // The last backup time and size are copied into the activity and preferences
                    // only when no backup is pending. The view is refreshed afterwards.
                    if (backupInfo != null && !activity.backupPending) {
                        activity.lastBackupTime = backupInfo.modifiedTime
                        activity.lastBackupSize = backupInfo.size

                        PreferenceDataManager.setLastBackupTime(activity.lastBackupTime)
                        PreferenceDataManager.setLastBackupSize(activity.lastBackupSize)

                        activity.updateView()
                    }
                    val currentDriveConnected = data.muted
                    val currentGooglePermission: Boolean = data.onHold

                    // The three checks are ordered and exclusive. If Drive is unreachable, its
                    // message is shown. If Drive is reachable but permission is missing, auto
                    // backup is also switched off by storing option index 3 and showing the fourth
                    // entry of the options array. With both in place and a backup pending, the row
                    // is disabled and one AutoBackUpWorker job is enqueued. The pending flag is
                    // then cleared, so a later status event cannot enqueue it again.
                    if (!currentDriveConnected) {
                        activity.apply {
                            mLLGoogleDriveConnectionCheckContainer.visibility = View.VISIBLE
                            googleDriveNotConnectedTxtV.text =
                                getString(R.string.google_drive_not_reachable)
                        }
                    } else if (!currentGooglePermission) {
                        activity.run {
                            mLLGoogleDriveConnectionCheckContainer.visibility = View.VISIBLE
                            googleDriveNotConnectedTxtV.text =
                                getString(R.string.no_drive_permission)
                            mRLAutoBackup.checked = false
                            PreferenceDataManager.quickPut("AUTO_BACKUP_SELECTION_POSITION", 3)
                            enableDisableAutoBackup()
                            autoBackupTxtVal.text =
                                resources.getStringArray(R.array.auto_backup_options)[3]
                        }
                    } else if (activity.backupPending && currentDriveConnected && currentGooglePermission) {
                        activity.findViewById<View>(R.id.rl_backup_now).isEnabled = false
                        val uploadWorkRequest =
                            androidx.work.OneTimeWorkRequest.Builder(AutoBackUpWorker::class.java).build()
                        androidx.work.WorkManager.getInstance(activity).enqueue(uploadWorkRequest)

                        activity.backupPending = false
                    }

                    // Only a change in either flag triggers the previous-backup check, and only
                    // when both flags are now true. With no change, ringing alone decides whether
                    // to redraw. For example, permission going from false to true while Drive is
                    // connected stores both flags and starts checkPreviousBackup.
                    if (currentDriveConnected == activity.driveConnected
                        && currentGooglePermission == activity.drivePermissionGranted
                    ) {
                        if (data.ringing) {
                            activity.updateView()
                        }
                    } else {
                        activity.driveConnected = currentDriveConnected

                        activity.drivePermissionGranted = currentGooglePermission

                        if (currentDriveConnected && currentGooglePermission) {
                            activity.findViewById<View>(R.id.checkIngPreviousBack).visibility = View.VISIBLE
                            activity.checkPreviousBackup()
                        }
                    }
                }
                // Progress events are handed to ImBackendRunnable(19) through Gui, together with
                // the activity and the progress data.
                if (event == DialerEvent.DriveBackupProgress) {
                    val backupProgressData = eventData as DriveChatBackupProgressData

                    Gui.get().run(ImBackendRunnable(19, activity, backupProgressData))
                }
            }
            // Running-call indicator on the dashboard: firstArg is the GlobalCallState and
            // secondArg is the title view. The indicator shows the call's name, duration and mute
            // icon while CallSession has a call, and is hidden otherwise.
            17 -> {
                (owner as DashboardActivity).apply {
                    Timber.d("globalCallState: %s", (firstArg as GlobalCallState).toString())
                    if (CallSession.getInstance()
                            .hasCall()
                    ) {
                        findViewById<View>(R.id.runningCallIndicator).visibility =
                            View.VISIBLE
                        val mTvCallTitle =
                            secondArg as TextView
                        val callDetailsStr =
                            mTvCallTitle.text
                                .toString()
                        val callDetailsBprovder = firstArg as GlobalCallState

                        val details = callDetailsBprovder.name
                        // The title is rewritten only when it differs, so an unchanged title is
                        // left alone. isSelected is set alongside it, which a TextView needs
                        // before it will marquee-scroll.
                        if (callDetailsStr != details) {
                            mTvCallTitle.text = details
                            mTvCallTitle.isSelected = true
                        }

                        val callDetailsDuration = firstArg as GlobalCallState
                        // The state's status string is shown as the duration text unchanged.
                        val duration = callDetailsDuration.status
                        findViewById<TextView>(
                            R.id.tvCallDuration
                        ).text = duration
                        val callDetailsMute =
                            firstArg as GlobalCallState
                        findViewById<ImageView>(
                            R.id.ivMuteCall
                        ).setImageResource(
                            if (callDetailsMute.isMeMute) R.drawable.ic_mute else R.drawable.ic_mute_off
                        )
                    } else {
                        findViewById<View>(R.id.runningCallIndicator).visibility =
                            View.GONE
                    }
                }
            }
            // Join-conference dialog: owner is the context, firstArg is the adapter listing call
            // types, and secondArg is handed to the item click listener. The positive button
            // carries the cancel label.
            18 -> {
                val context = owner as Context
                val whenJoinConference = secondArg as String
                try {
                    val dv = firstArg as ImageListAdapter

                    DialogFactory.getDialogBuilder(context)
                        .setTitle(context.getString(R.string.select_call_type))
                        .setPositiveButton(
                            context.getString(R.string.cancel),
                            DialogClickListener(13)
                        )
                        .setAdapter(
                            dv,
                            UtilDialogListener(0, whenJoinConference, context)
                        )
                        .show()
                } catch (e: Exception) {
                    // Any exception here, including firstArg not being an ImageListAdapter or the
                    // dialog failing to show, is logged, and no dialog appears.
                    Timber.e("showJoinConferenceDialog error: %s", e.message)
                }
            }
            // IM history fetch result. If toTimeStamp is below -1, only the future messages are
            // scheduled and the branch ends; for example, -2 takes that path, while -1 and above
            // process the full response.
            19 -> {
                val fetchResponse = firstArg as WSIMHistoryFetchResponse
                val dialerService = owner as DialerService
                val webSocketManager = secondArg as WebSocketManager
                val lastRetrievedMessageTime = fetchResponse.toTimeStamp
                if (lastRetrievedMessageTime < -1L) {
                    try {
                        ImHistoryUtil.scheduleFutureMessages(fetchResponse.futureMessages)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                } else {
                    val history = fetchResponse.messages

                    // This condition is true unless toUser is exactly "-1". In that case no
                    // fetch-finished flag or fetched mark is set.
                    if (fetchResponse.toUser == null || fetchResponse.toUser != "-1") {
                        val loadedHistorySize: Int = fetchResponse.messages.size
                        // changedSize counts history plus future messages. Zero stores a finished
                        // flag keyed "<group>-true" for a group or "<user>-false" for a user. For
                        // example, group 42 with no messages stores "42-true". When both ids are
                        // set, both flags are written.
                        val changedSize: Int = loadedHistorySize + fetchResponse.futureMessages.size

                        val groupID = fetchResponse.groupID
                        if (groupID != null) {
                            val i = groupID.toLong()
                            if (changedSize <= 0) {
                                PreferenceDataManager.setIMFetchFinished("$i-true")
                            }
                            ImHistoryUtil.markFetched(i.toString())
                        }
                        val user: String? = fetchResponse.toUser
                        if (user != null) {
                            if (changedSize <= 0) {
                                PreferenceDataManager.setIMFetchFinished("$user-false")
                            }
                            ImHistoryUtil.markFetched(user)
                        }
                    }

                    var newestFutureTime: Long = 0
                    // Both blocks lock on the same service object, so concurrent history tasks for
                    // that service run these blocks one at a time.
                    synchronized(dialerService) {
                        var s: Long = 0
                        // flag stays true only when every history message has an editCount below
                        // 0. A single message with a count of 0 or more disables the fetch-again
                        // step.
                        var flag = true
                        for (history_entity in history) {
                            try {
                                if (history_entity.editCount >= 0) {
                                    flag = false
                                }
                                // s ends up as the largest positive time among the history
                                // messages and is saved as the oldest thread time. For example,
                                // times 5, 9 and 0 give 9, and an empty history gives 0.
                                if (s < history_entity.time && history_entity.time >= 1) {
                                    s = history_entity.time
                                }

                                // Each message is processed on its own. A failure is logged and
                                // the loop moves on to the next message.
                                HistoryFetchHandler.processHistoryFetchMessage(
                                    history_entity,
                                    fetchResponse,
                                    false,
                                    webSocketManager
                                )
                            } catch (e: Exception) {
                                Timber.f(
                                    e,
                                    "fatal error in fetching " + history_entity.sender
                                            + " , " + history_entity.time
                                )
                            }
                        }
                        PreferenceDataManager.setOldestMessageThreadTime(s)
                        try {
                            // Fetch-again step, keyed by toUser and groupID joined with "--", for
                            // example "null--7" for a group. It fetches again from the last
                            // message's time only when that time is older than the one stored for
                            // the key, then stores the new time. A response ending at the same
                            // message therefore does not fetch again. A missing key counts as
                            // Long.MAX_VALUE, so the first response for a key always fetches
                            // again.
                            if (fetchResponse.messages.size > 0 && flag) {
                                val key = fetchResponse.toUser + "--" + fetchResponse.groupID
                                val fetchTimes: HashMap<String, Long> = MessageFetchHelper.fetchAgainTimes

                                val get_time: Long = fetchTimes.getOrDefault(key, Long.MAX_VALUE)
                                val get_oldest_thread = fetchResponse
                                    .messages
                                    .last().time
                                if (get_oldest_thread < get_time) {
                                    Timber.a(
                                        "FetchingAgain key:" + key + " TOTS " + ImTimePairRepo
                                            .format.format(
                                                fetchResponse
                                                    .messages.last()
                                                    .time
                                            ) + " Found " + ImTimePairRepo
                                            .format
                                            .format(fetchResponse.toTimeStamp)
                                    )
                                    HistoryFetcher.fetchAgain(
                                        fetchResponse.groupID,
                                        fetchResponse.toUser,
                                        fetchResponse.messages.last().time
                                    )

                                    fetchTimes[key] = get_oldest_thread
                                } else {
                                    Timber.d(
                                        ("FetchingAgain key:" + key + " SKIP " + ImTimePairRepo.format.format(fetchResponse.messages.last().time) + " Found " + ImTimePairRepo.format
                                            .format(fetchResponse.toTimeStamp))
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            Timber.f(e, "fatal fetching error")
                        }
                        // A response with neither a group nor a user takes its group id from the
                        // first message. A missing or non-numeric id becomes -1.
                        if (fetchResponse.groupID == null && fetchResponse.toUser == null && fetchResponse.messages.size > 0) {
                            val firstGroupId: Long = try {
                                fetchResponse.messages.first()
                                    .groupID!!.toLong()
                            } catch (_: Exception) {
                                -1L
                            }
                            fetchResponse.groupID = firstGroupId
                        }
                        // With two or more messages, the stored range starts at fromTimeStamp, or
                        // at the last message's time when fromTimeStamp is 0 or less. With one
                        // message or none, the start is -1. A null group id is stored as -1 and a
                        // null user as "-1".
                        if (fetchResponse.messages.size > 1) {
                            if (fetchResponse.fromTimeStamp <= 0) {
                                fetchResponse.fromTimeStamp = fetchResponse
                                    .messages.last().time
                            }
                            ImTimePairRepo.get().insertNewPair(
                                fetchResponse.fromTimeStamp,
                                if (fetchResponse.groupID == null) -1L else fetchResponse.groupID,
                                if (fetchResponse.toUser == null) "-1" else fetchResponse.toUser,
                                fetchResponse.toTimeStamp
                            )
                        } else {
                            ImTimePairRepo.get().insertNewPair(
                                -1L,
                                if (fetchResponse.groupID == null) -1L else fetchResponse.groupID,
                                if (fetchResponse.toUser == null) "-1" else fetchResponse.toUser,
                                fetchResponse.toTimeStamp
                            )
                        }
                    }
                    // Future messages are processed in a second locked pass, after the range is
                    // stored. The flag passed along is true only for the user's own messages whose
                    // sendInFutureTime is still ahead of the adjusted clock.
                    synchronized(dialerService) {
                        for (history_entity in fetchResponse.futureMessages) {
                            if (newestFutureTime < history_entity.time && history_entity.time >= 1) {
                                newestFutureTime = history_entity.time
                            }
                            try {
                                HistoryFetchHandler.processHistoryFetchMessage(
                                    history_entity,
                                    fetchResponse,
                                    PreferenceDataManager.getAdjustedTime() < history_entity.sendInFutureTime
                                            && history_entity.sender == PreferenceDataManager.getUserName(),
                                    webSocketManager
                                )
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                        }
                    }
                }
            }
            // Subscriber presence sync: owner holds the websocket buddy info, firstArg the stored
            // subscriber, and secondArg the image updater. The subscriber's number is overwritten
            // with the user id before anything else happens.
            20 -> {
                val buddyInfo = owner as BuddyInfoBody
                val subscriber = firstArg as Subscriber
                val bb: SubscriberImageUpdater = secondArg as SubscriberImageUpdater
                try {
                    Timber.a("WSS userId: " + buddyInfo.userId + ", callerId: " + buddyInfo.callerId + ", subscriber: " + subscriber)
                    var name: String = buddyInfo.userId!!
                    subscriber.number = name
                    buddyInfo.status
                    // Presence defaults to Online and takes the availability value when one is
                    // present. It is forced to Offline when status is 0 and it is still Online;
                    // for example, status 0 with no availability gives Offline.
                    var presenceState: Int = PresenceState.Online.value
                    val availability = buddyInfo.availability
                    if (availability != null) {
                        presenceState = PresenceState.getState(availability).value
                    }
                    if (buddyInfo.status == 0 && presenceState == PresenceState.Online.value) {
                        presenceState = PresenceState.Offline.value
                    }
                    // The last online time starts from the stored subscriber's value and is
                    // replaced by lastRegisteredTime whenever the server sends one.
                    var lastOnlineTimeInMillis: Long = 0
                    if (subscriber.lastOnlineTime != null) {
                        lastOnlineTimeInMillis = subscriber.lastOnlineTime.time
                    }

                    val lastRegisteredTime = buddyInfo.lastRegisteredTime
                    if (lastRegisteredTime != null) {
                        lastOnlineTimeInMillis = lastRegisteredTime.toLong()
                    }

                    val pHash = buddyInfo.pHash
                    // Only a non-null hash that differs from the stored one triggers an image
                    // update.
                    if (pHash != null && pHash != subscriber.subscriberImageHash) {
                        bb.updateImage(pHash, subscriber.number)
                    }
                    var callerIdWs = subscriber.callerId
                    val callerId = buddyInfo.callerId
                    // A caller id from the server replaces the stored one, translated with the
                    // user's country code when number translation is on. The contact's phone
                    // number is updated when it differs from the stored caller id, or, if they
                    // match, when it differs from the number the contact repository holds.
                    if (callerId != null) {
                        name = callerId
                        if (NumberConfig.translateNumbers) {
                            name = PhoneNumberUtil.translateNumber(
                                name, PreferenceDataManager
                                    .getUserCountryCode()
                            )
                        }
                        callerIdWs = name
                        if (callerIdWs != subscriber.callerId) {
                            Timber.a("WSS callerId not matched")
                            ContactRepo.get().updatePhoneNumber(
                                callerIdWs,
                                buddyInfo.userId
                            )
                        } else {
                            val contactNumber = ContactRepo.get()
                                .getContactPhoneNumber(subscriber.number)
                            Timber.a("WSS phoneNumber: $contactNumber")
                            if (callerIdWs != contactNumber) {
                                Timber.a("WSS phoneNumber not matched")
                                ContactRepo.get().updatePhoneNumber(
                                    callerIdWs,
                                    buddyInfo.userId
                                )
                            }
                        }
                    }
                    // The in-memory status map is updated every time this runs. The database write
                    // and SubscriberUpdatedEvent happen only when presence, last online time or
                    // caller id changed, or when no last online time was stored.
                    SIPProvider.statusMap[subscriber.number] =
                        PresenceState.getState(presenceState)

                    if (subscriber.presencesState != presenceState
                        || subscriber.lastOnlineTime == null
                        || subscriber.lastOnlineTime.time != lastOnlineTimeInMillis
                        || subscriber.callerId != callerIdWs
                    ) {
                        Timber.a("WSS status changed")
                        SubscriberRepo.get().updateSubscriber(
                            buddyInfo.userId,
                            presenceState,
                            lastOnlineTimeInMillis,
                            callerIdWs
                        )
                        PresenceState.getState(subscriber.presencesState)
                        DialerEventHook.getInstance().dispatchEvent(
                            DialerEvent.SubscriberUpdatedEvent,
                            HangupEvent()
                        )
                    }
                } catch (e: Exception) {
                    // Any failure inside the try, including a null userId hitting the !!, is only
                    // logged at debug level.
                    Timber.d("WSS subscriberUpdate Exception: " + e.message)
                }
            }
            // Quoted reply: builds a JSON payload holding the reply text, the quoted message id
            // under qcid, its author when known, and the quoted message's data. The payload is
            // sent raw through the sender in owner.
            21 -> {
                val messageText = firstArg as String?
                val sender = owner as MessageSender
                val ocID = secondArg as String
                // The quoted message is loaded before the try, so a repository failure here is not
                // caught by the JSON handler.
                val messageModel = MessageRepo.get().getMessagesByOcid(ocID)
                try {
                    val data = JSONObject()
                    data.put("jsonKeyString", "__yes__this_contains__json")
                    data.put("text", messageText)
                    data.put("qcid", ocID)

                    // The author lookup can fail on its own. That only leaves out quoteFromUser,
                    // and the message is still sent.
                    try {
                        val from = MessageRepo.get().getQuoteUserFromMessageId(ocID)
                        if (!TextUtils.isEmpty(from)) {
                            data.put("quoteFromUser", from)
                        }
                    } catch (e: Exception) {
                        Timber.w(e)
                    }

                    data.put("qcid_data", ChatUtil.getQuoteMessageData(messageModel))

                    sender.sendRawText(data.toString())
                } catch (e: JSONException) {
                    // A JSON error skips sending and posts MyAccountRunnable(29) through Gui.
                    Gui.get().run(MyAccountRunnable(29))
                    Timber.w(e)
                }
                // Posted whether or not the send succeeded.
                Gui.get().run(DeferredUiAction(0))
            }
            // Passes the destination from secondArg and the exception from firstArg to the
            // signalling manager's error handler.
            22 -> {
                WebSocketSignallingManager.handleSendError(
                    owner as WebSocketSignallingManager,
                    secondArg as String,
                    firstArg as Exception
                )
            }
            // Hands the websocket from firstArg, its manager and the destination string to the
            // async manager's handler.
            23 -> {
                val manager = owner as WebSocketSignallingManagerAndroidAsync
                val destination = secondArg as String
                WebSocketSignallingManagerAndroidAsync.handleWebSocket(
                    firstArg as com.koushikdutta.async.http.WebSocket,
                    manager,
                    destination
                )
            }
            // Rebuilds the message notification channel. The slot layout is given in
            // updateMessageNotificationChannel.
            26 -> {
                updateMessageNotificationChannel()
            }
            // Looks up the contact name on this thread and posts it, with the loader, the callback
            // from firstArg and the number, through Gui. Whatever the repository returns for an
            // unknown number is passed on as is.
            28 -> {
                val loader = owner as ContactNameLoader
                val number = secondArg as String
                val name = ContactRepo.get().getNameByNumber(number)
                Gui.get().run(ContactNameRunnable(loader, firstArg as ContactNameCallback, name, number))
            }
            else -> Unit
        }
    }

    /** Recreates the incoming message notification channel with the sound and vibration of the stored parameters. */
    private fun updateMessageNotificationChannel() {
        // firstArg carries the stored notification parameters, secondArg the visible channel name,
        // and owner the holder of the NotificationManager.
        val notificationParam = firstArg as CustomNotificationParam
        val channelName = secondArg as String
        val notificationManager: NotificationManager = (owner as NotificationChannelManager).notificationManager
        try {
            channels.ChannelUtil.prepare()
            // Android does not let a channel's sound or vibration change after creation, so a
            // fresh id is built from the target and the current time, and the old channel is
            // deleted. For example, target 7 at 1000 ms gives
            // "incoming_message_notification_channel-0-7-1000".
            val channelId = "incoming_message_notification_channel-0-" + notificationParam.target + "-" +
                    System.currentTimeMillis()
            val sdkInt = Build.VERSION.SDK_INT
            // Channels exist only from API 26. Below that, no channel is touched, but the new id
            // is still stored.
            if (sdkInt >= 26) {
                notificationManager.deleteNotificationChannel(notificationParam.notificationChannelID)
                channels.ChannelUtil.prepare()
                val channel: NotificationChannel = NotificationChannels.createChannel(channelName, channelId)
                val attributes = AudioAttributes.Builder().setContentType(4).setUsage(5).build()
                channel.setSound(Uri.parse(notificationParam.messageRingTone), attributes)
                // Vibration mode 0 turns vibration off. The mode also selects its pattern from
                // vibrationPatterns, and a mode with no pattern fails the LongArray cast, ending
                // the method before the channel is created.
                channel.enableVibration(notificationParam.messageVibrationMode != 0)
                NotificationChannels.enableLights(channel)
                channel.vibrationPattern =
                    NotificationChannelManager.vibrationPatterns.get(notificationParam.messageVibrationMode) as LongArray
                if (sdkInt >= 29) {
                    // setAllowBubbles exists only from API 29, hence the extra version check.
                    channel.setAllowBubbles(true)
                }
                notificationManager.createNotificationChannel(channel)
            }
            // The id is written back to the parameters and persisted. A database failure is logged
            // on its own, so the channel change above stays in place.
            notificationParam.notificationChannelID = channelId
            try {
                AppDatabase.get().customNotificationParamsDao().update(notificationParam)
            } catch (e: Exception) {
                Timber.e(e)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error in changing notification parameter")
        }
    }
}
