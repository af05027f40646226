/*
 * Runs one of many unrelated background jobs, picked by the integer taskName and fed by the
 * untyped target and three parameter fields, which each branch of run casts to the types it needs.
 * The typed constructors fix taskName for one job (1, 10, 16, 19, 21 or 23) and put their
 * arguments into the slots run reads back for that number. The general constructors take the
 * number from the caller. Several branches pass follow-up work to Gui.get().run, Executor.ex or a
 * Timer, and task 16 queues a new TaskRunnable2 with number 17, so those two always run in that
 * order. Callers must supply the exact types a branch casts to, or run throws ClassCastException
 * partway through the job.
 */
package app.dialer.tasks

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.google.api.client.http.FileContent
import com.google.gson.Gson
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.eventlistener.BlockUnblockEventData
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.ProfilePictureDataProvider
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.json.JsonMessageContentProvider
import com.solnetro.base.data.api.json.JsonNumberChangeMessage
import com.solnetro.base.data.api.processor.imhistory.IMHistoryFetcher
import com.solnetro.base.data.api.processor.imhistory.`IMHistoryFetcher$fetchHistoryForNewThread$1`
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.MessageNewThreadFetchListener
import com.solnetro.base.data.api.referral.ReferralDetailedReport
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.Contact
import com.solnetro.base.data.db.entities.CustomNotificationParam
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.db.repo.SubscriberRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.websocketim.fileExchange.WsFileDownloadListener
import com.solnetro.base.other.helper_chat.ChatProperties
import com.solnetro.base.other.helper_chat.ChatWindowEventHook
import com.solnetro.base.util.ImageUtil
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.api.fileApi.FileTransferLauncher
import com.elvalio.itelmobiledialer.base.DelayedActionTask
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncResponse
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PurchaseBackgroundTask
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.types.ChatWindowEvent
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.ContactSyncFetchListener
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerViewModel
import com.elvalio.itelmobiledialer.ui.feature.referral.ReferralHistoryAdapter
import com.elvalio.itelmobiledialer.ui.feature.referral.ReferralViewHolder
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogActionTask
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogItem
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogListAdapter
import com.elvalio.itelmobiledialer.ui2.dashboard.DashboardActivity
import com.elvalio.itelmobiledialer.ui2.dashboard.SaluteCybTelDashboardActivity
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.itelmobiledialer.util.CallLauncher
import com.elvalio.logger.Timber
import callback.ApiResponseCallback
import app.drivebackup.DriveServiceHelper
import app.util3.AppHelper
import app.common.constants.FeatureFlags
import app.notification.NotificationChannelManager
import app.notification.NotificationChannels
import app.res.StringRes
import app.common.constants.DialerSettings
import app.delegate.GpsServiceProvider
import app.topup2.PackageViewHolder
import app.topup2.PackagesAdapter
import listeners.DownloadCallback
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * Each instance holds one job, fixed at construction and carried out once per call to run. The
 * fields are read-only, but several jobs change the objects they point to.
 */
class TaskRunnable2 : Runnable {

    /**
     * Selects the branch in run. Any number without its own branch, such as 2 to 6, 18, 20, 22 or
     * a negative value, falls to the block/unblock job in the else branch.
     */
    val taskName: Int
    /**
     * Main object of the job, and its type depends on taskName: DialerService for 0, a String for
     * 1, a File for 10, a contact List for 12, a uid array for 16.
     */
    val target: Any?
    val parameter1: Any?
    val parameter2: Any?
    val parameter3: Any?

    constructor(taskName: Int, target: Any?, parameter1: Any?, parameter2: Any?, parameter3: Any?) {
        // Stores all five values as given, with no checks, so the caller must match the slot
        // layout of the chosen task.
        this.taskName = taskName
        this.target = target
        this.parameter1 = parameter1
        this.parameter2 = parameter2
        this.parameter3 = parameter3
    }

    /**
     * Builds task 19. The argument order differs from the slots: parameter2 is the channel name
     * string and parameter3 holds the notification settings.
     */
    constructor(target: NotificationChannelManager?, parameter1: String?, parameter3: CustomNotificationParam?, parameter2: String?) {
        this.taskName = 19
        this.target = target
        this.parameter1 = parameter1
        this.parameter3 = parameter3
        this.parameter2 = parameter2
    }

    /**
     * Builds task 10. The url string, destination file, header map and callback go into the slots
     * that FileTransferLauncher.startDownload reads. The separate map argument is not stored in
     * any field.
     */
    constructor(parameter1: String?, target: File?, parameter2: Map<*, *>?, map: HashMap<*, *>?, parameter3: DownloadCallback?) {
        this.taskName = 10
        this.parameter1 = parameter1
        this.target = target
        this.parameter2 = parameter2
        this.parameter3 = parameter3
    }

    /**
     * Puts taskName last. Task 16 uses this form to queue task 17, with the call type, the
     * activity, the subscriber number and the shared uid array, which a Kotlin Array satisfies as
     * Serializable.
     */
    constructor(parameter1: String?, target: Any?, parameter2: Any?, parameter3: Serializable?, taskName: Int) {
        this.taskName = taskName
        this.parameter1 = parameter1
        this.target = target
        this.parameter2 = parameter2
        this.parameter3 = parameter3
    }

    /**
     * Builds task 1. The four strings are later passed in the order parameter1, parameter2,
     * target, parameter3.
     */
    constructor(parameter1: String?, parameter2: String?, target: String?, parameter3: String?) {
        this.taskName = 1
        this.parameter1 = parameter1
        this.parameter2 = parameter2
        this.target = target
        this.parameter3 = parameter3
    }

    /**
     * Builds task 21. parameter1 is the display name and parameter2 is the number used for both
     * the label and the picture lookup.
     */
    constructor(target: PackagesAdapter?, parameter3: PackageViewHolder?, parameter1: String?, parameter2: String?) {
        this.taskName = 21
        this.target = target
        this.parameter3 = parameter3
        this.parameter1 = parameter1
        this.parameter2 = parameter2
    }

    /**
     * Builds task 23. parameter1 is the key recorded as failed if the upload throws IOException.
     */
    constructor(target: DriveServiceHelper?, parameter2: com.google.api.services.drive.model.File?, parameter3: FileContent?, parameter1: String?) {
        this.taskName = 23
        this.target = target
        this.parameter2 = parameter2
        this.parameter3 = parameter3
        this.parameter1 = parameter1
    }

    /**
     * Builds task 16. parameter2's first element is copied into target[0] when the job runs.
     */
    constructor(target: Array<String?>?, parameter2: Array<String?>?, parameter1: String?, parameter3: SaluteCybTelDashboardActivity?) {
        this.taskName = 16
        this.target = target
        this.parameter2 = parameter2
        this.parameter1 = parameter1
        this.parameter3 = parameter3
    }

    override fun run() {
        // taskName selects the job; target and the parameters hold the values captured for it.
        when (taskName) {
            // Task 0 moves the old number in parameter1 to the new number in parameter2, across
            // subscribers, groups, contacts and message history, and uses the change message in
            // parameter3 for the logs.
            0 -> {
                val s = this@TaskRunnable2.target as DialerService
                // The subscriber record for the old number is deleted before anything else,
                // whether or not the later steps find data for it.
                SubscriberRepo.get().deleteSubscriber(parameter1 as String?)
                val g = GroupRepo.get().all
                for (group in g) {
                    val all = ArrayList<String?>()
                    val members: String = group.number
                    // Group members are stored as one ";"-joined string, so "111;222;333" splits
                    // into the list 111, 222, 333.
                    val parts = Pattern.compile(";").split(members)
                    for (i in parts.indices) {
                        all.add(parts[i])
                    }
                    // remove drops only the first matching entry and returns true only if the old
                    // number was a member. The new number is appended at the end, so changing 222
                    // to 444 stores "111;333;444".
                    val pos = all.remove(parameter1 as String?)
                    if (pos) {
                        all.add(parameter2 as String?)
                        GroupRepo.get().updateGroupMembers(group.groupId, Util.join(";", all.toTypedArray() as Array<String>))
                        // Each affected group gets its own copy of the change message, marked as a
                        // group message with that group's id.
                        val messageEntry = DialerService.toMessageEntry(parameter3 as JsonNumberChangeMessage?)
                        messageEntry.isGroup = true
                        messageEntry.groupId = group.groupId
                        MessageRepo.get().createMessageLog(messageEntry)
                        System.currentTimeMillis()
                    }
                }
                // The processed number is looked up by the old phone number before
                // updatePhoneNumber rewrites that contact to the new number. It can be null when
                // no contact holds the old number.
                val processedNumber: String? = ContactRepo.get().getContactProcessedNumberByPhoneNumber(parameter1 as String?)
                Timber.i(" processedNumber $processedNumber")
                ContactRepo.get().updatePhoneNumber(parameter2 as String?, processedNumber)
                IntentFactory.sendFetchBuddyInfo(s, processedNumber)
                // The change is logged, notified and applied to history only when at least one
                // message exists for the old number.
                if (MessageRepo.get().hasAnyMessage(parameter1 as String?)) {
                    val messageEntry = DialerService.toMessageEntry(parameter3 as JsonNumberChangeMessage?)
                    MessageRepo.get().createMessageLog(messageEntry)
                    s.sendNotification(parameter2 as String?, JsonMessageContentProvider.getReadableMessage(messageEntry.content), "", messageEntry.callerId)
                    Timber.d("WebSocketSignallingManagerOKHttp Updating all messages %s -> %s", parameter1 as String?, parameter2 as String?)
                    // The new number comes first and the old second, the reverse of the log line
                    // above.
                    MessageRepo.get().updateAccordingToNumberChange(parameter2 as String?, parameter1 as String?)
                }
                // An open chat with the old number is told that its target account changed, so it
                // stops pointing at the retired number.
                if (ChatProperties.isActive(parameter1 as String?, null, 0)) {
                    ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ChatTargetAccountChanged)
                }
                return
            }

            // Task 1 stores the group's end-to-end key seed and private key in one repository
            // call.
            1 -> GroupRepo.get().updateE2EPublicKeySeedAndPrivateKeyForGroup(parameter1 as String?, parameter2 as String?, target as String?, parameter3 as String?)
            // Task 7 forwards to the history fetcher's success path. The BooleanRef is a flag
            // shared with the code that created the job.
            7 -> `IMHistoryFetcher$fetchHistoryForNewThread$1`.forwardOnSuccessLambda(parameter1 as String?, this@TaskRunnable2.target as IMHistoryFetcher, parameter2 as MessageNewThreadFetchListener, parameter3 as Ref.BooleanRef)
            8 -> WsFileDownloadListener.runDownloadFailed(this@TaskRunnable2.target as Message, parameter1 as String?, parameter2 as String?, parameter3 as JsonFileMessage?)
            // Task 9 serialises parameter2 to a JSON string with Gson and sends it in that
            // argument slot. The other optional slots get null, 0 and false.
            9 -> (this@TaskRunnable2.target as BillingApi).sendApiRequest(parameter1 as String?, null, null, null, Gson().toJson(parameter2), parameter3 as ApiResponseCallback?, 0, false)
            // Task 10 downloads to the target file. The map is cast to String-keyed entries, and a
            // map with other types fails only when it is read.
            10 -> FileTransferLauncher.startDownload(parameter1 as String?, this@TaskRunnable2.target as File?, parameter2 as MutableMap<String?, String?>?, null, parameter3 as DownloadCallback?)
            // Task 11 has the same shape as task 7 but calls the history fetcher classes in the
            // imbackend package.
            11 -> com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.`IMHistoryFetcher$fetchHistoryForNewThread$1`.processNewThreadResponse(
                parameter1 as String?,
                this@TaskRunnable2.target as com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetcher,
                parameter2 as com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.MessageNewThreadFetchListener?,
                parameter3 as Ref.BooleanRef
            )
            // Task 12 saves one page of synced contacts from target, registers them as subscribers
            // and either asks for the next page or records the sync time.
            12 -> {
                val response = this@TaskRunnable2.parameter1 as ContactSyncResponse
                val model = this@TaskRunnable2.parameter2 as PrepareDialerViewModel
                val statusListener = this@TaskRunnable2.parameter3 as ProfileInfoMultiHandler
                val savables = ArrayList<Contact>()
                val contacts1 = this@TaskRunnable2.target as List<Contact>
                for (contact in contacts1) {
                    // Deleted contacts and the user's own number are not saved. The name and phone
                    // fallbacks still apply to every contact. Because savables holds the same
                    // objects, the saved rows already carry the filled-in values when insertAll
                    // runs.
                    if (!contact.isDeleted && PreferenceDataManager.getUserName() != contact.processedNumber) {
                        savables.add(contact)
                    }
                    // An empty name or phone number falls back to the processed number, so saved
                    // contacts never show blank fields.
                    if (TextUtils.isEmpty(contact.name)) {
                        contact.name = contact.processedNumber
                    }
                    if (TextUtils.isEmpty(contact.phoneNumber)) {
                        contact.phoneNumber = contact.processedNumber
                    }
                }
                val contacts = ContactRepo.get().insertAll(savables)
                Timber.log("loadAndSave saved " + contacts.size + " contacts")
                // Each saved contact is sanitised and registered on its own. An exception is
                // logged and does not stop the rest of the loop.
                for (contact in savables) {
                    try {
                        contact.sanity()
                        SubscriberRepo.get().createSubscriber(contact.processedNumber, contact.processedNumber)
                        // A public key is requested per contact only when Util.e2e() returns 1.
                        if (Util.e2e() == 1) {
                            AppHelper.requestE2EPublicKey(contact.processedNumber)
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                // A positive pageSize means paged results. The page count is ceil(total /
                // pageSize), so total 250 with pageSize 100 gives 3. Page 2 then triggers a fetch
                // and page 3 ends the loop. onSyncTime runs only when pageSize is 0 or less.
                if (response.pageSize > 0) {
                    val pageNumber = Math.ceil(response.total * 1.0 / response.pageSize).toInt()
                    if (pageNumber > response.currentPage) {
                        val syncStatusListener = model.contactSyncStatusListener
                        val listenerModel = syncStatusListener.target as PrepareDialerViewModel
                        // The local sync status is set to false before the next page is requested.
                        listenerModel.contactSyncLocalStatus.value.postValue(false)
                        Timber.log("contactSyncApiRequest:")
                        // The next page is fetched with a new ContactSyncFetchListener bound to
                        // the same status listener and view model.
                        ContactSyncApi.getInstance().getAll(ContactSyncFetchListener(syncStatusListener, listenerModel))
                    }
                } else {
                    statusListener.onSyncTime(response.syncTime)
                }
            }

            // Task 13 works out the display name for a referral row, then hands the row binding to
            // the GUI thread.
            13 -> {
                val s = this@TaskRunnable2.target as ReferralHistoryAdapter
                val historyAdapter = parameter1 as ReferralDetailedReport?
                var name = historyAdapter!!.friendPin
                // A friendPin equal to the text "null" means no pin, so the friend's contact is
                // shown. Otherwise the stored contact name is used, falling back to the pin
                // itself.
                if (name == "null")
                    name = historyAdapter.friendContact
                else {
                    name = ContactRepo.get().getNameByNumber(historyAdapter.friendPin)
                    if (name == null) name = historyAdapter.friendPin
                }
                // The job receives the adapter, view holder, chosen name, report and context, and
                // runs through Gui.get().
                val job = BackgroundJob(s, parameter2 as ReferralViewHolder, name, historyAdapter, parameter3 as Context)
                Gui.get().run(job)
            }

            // Task 14 does the two repository lookups here, then passes their results to
            // CallLogActionTask on the GUI thread.
            14 -> {
                val g = this@TaskRunnable2.target as CallLogItem
                val selected = this@TaskRunnable2.parameter1 as ArrayList<*>?
                val b_ = parameter2 as CallLogListAdapter?
                val finalG: CallLogItem = g
                val isContact = ContactRepo.get().isContact(g.number)
                val isBlocked = ContactRepo.get().isBlockedContact(finalG.number)
                val taskRunnable = CallLogActionTask(selected, b_, finalG, isContact, isBlocked, parameter3 as androidx.appcompat.app.AlertDialog.Builder?)
                Gui.get().run(taskRunnable)
            }

            // Task 15 applies the same filter as task 12, and also records each kept number in the
            // activity's pendingItems.
            15 -> {
                val s = this@TaskRunnable2.target as DashboardActivity
                val contacts1 = this@TaskRunnable2.parameter1 as List<Contact>
                val savables = ArrayList<Contact>()
                for (contact in contacts1) {
                    if (!contact.isDeleted && PreferenceDataManager.getUserName() != contact.processedNumber) {
                        s.pendingItems.add(contact.processedNumber)
                        savables.add(contact)
                    }
                    if (TextUtils.isEmpty(contact.name)) {
                        contact.name = contact.processedNumber
                    }
                    if (TextUtils.isEmpty(contact.phoneNumber)) {
                        contact.phoneNumber = contact.processedNumber
                    }
                }
                Timber.i("loadAndSave saved " + ContactRepo.get().insertAll(savables).size + " contacts")
                for (contact in savables) {
                    try {
                        contact.sanity()
                        SubscriberRepo.get().createSubscriber(contact.processedNumber, contact.processedNumber)
                        if (Util.e2e() == 1) {
                            AppHelper.requestE2EPublicKey(contact.processedNumber)
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                // Paging uses the same ceil(total / pageSize) rule as task 12.
                val response = this@TaskRunnable2.parameter2 as ContactSyncResponse
                val pages = response.pageSize
                if (pages > 0) {
                    val pageNumber = Math.ceil(response.total * 1.0 / pages).toInt()
                    if (pageNumber > response.currentPage) {
                        // The next page goes to the activity held by updateTask.target, whose
                        // pageNumber is raised by one before loadAndSave runs again with the same
                        // updateTask.
                        val dashboard = s.updateTask.target as DashboardActivity
                        dashboard.pageNumber++
                        dashboard.loadAndSave(dashboard.updateTask)
                    }
                } else {
                    // A pageSize of 0 or less passes the response's sync time to the object in
                    // parameter3.
                    val syncTime = response.syncTime
                    (this@TaskRunnable2.parameter3 as com.koushikdutta.async.http.x).v(syncTime)
                }
            }

            // Task 16 resolves the number to call and queues task 17 on the GUI thread.
            16 -> {
                val uid = this@TaskRunnable2.target as Array<String?>
                val s = this@TaskRunnable2.parameter3 as SaluteCybTelDashboardActivity
                val userNumber = parameter2 as Array<String?>
                // The uid array is shared with the caller, so the copied number is visible there
                // too.
                uid[0] = userNumber[0]
                Timber.log("userNumber " + uid[0])
                // A null first element becomes the string "null" through toString before
                // translation.
                val translateNumber = PhoneNumberUtil.translateNumber(uid[0].toString())
                val subscriberNumber = SubscriberRepo.get().getSubscriberNumber(translateNumber)
                Timber.log("subscriberNumber $subscriberNumber")
                // The new task carries the call type from parameter1, the activity, the subscriber
                // number and the uid array.
                Gui.get().run(
                    TaskRunnable2(parameter1 as String?, s, subscriberNumber, uid, 17)
                )
            }

            // Task 17 picks the call path by comparing the call type case-insensitively.
            17 -> {
                val s = this@TaskRunnable2.target as SaluteCybTelDashboardActivity
                val s2 = parameter3 as Array<String?>
                val callType = parameter1 as String?
                if (callType.equals("Free Call", true)) {
                    // "Free Call" dials the subscriber number found in task 16.
                    CallLauncher.makeFreeAudioCall(s, parameter2 as String?)
                } else if (callType.equals("OutCall", true)) {
                    // "OutCall" dials the untranslated number in uid[0].
                    CallLauncher.makePaidCall(s, s2[0])
                } else {
                    FeatureFlags.isEnabled()
                    DialerSettings.imHistoryFetcher
                    GpsServiceProvider.isCountryDetected()
                    // Any other type runs PurchaseBackgroundTask on the Executor with a one-slot
                    // array and the subscriber number.
                    Executor.ex(PurchaseBackgroundTask(arrayOfNulls<String>(1), parameter2 as String?, s, false, 1))
                }
            }

            // Task 19 stores a per-conversation notification setting and creates its Android
            // notification channel.
            19 -> {
                val channelManager = this@TaskRunnable2.target as NotificationChannelManager
                val appSoundKey = parameter1 as String?
                val param = parameter3 as CustomNotificationParam
                // Android keeps the sound of a channel fixed once it exists, so a new sound key
                // gets a fresh channel ID built from the old target and the current time before
                // the target is replaced.
                if (!org.apache.http.util.TextUtils.isEmpty(appSoundKey) && param.target != appSoundKey) {
                    param.notificationChannelID =
                        "incoming_message_notification_channel-0-" + param.target + "-" + System.currentTimeMillis()
                    // Apache TextUtils.isEmpty is true for null, so the key is non-null here.
                    param.target = appSoundKey!!
                }

                param.isCustomNotificationEnable = true
                // An empty target skips both the database insert and channel creation. A failed
                // insert is logged, and the channel is still created.
                if (!org.apache.http.util.TextUtils.isEmpty(param.target)) {
                    try {
                        AppDatabase.get().customNotificationParamsDao().insert(param)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }

                    val sdkInt = Build.VERSION.SDK_INT
                    // Notification channels exist from API 26. Older devices only get the database
                    // row.
                    if (sdkInt >= Build.VERSION_CODES.O) {
                        channels.ChannelUtil.prepare()
                        val notificationChannel = NotificationChannels.createChannel(parameter2 as String?, param.notificationChannelID)
                        val notificationAttributes = AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
                        notificationChannel.setSound(
                            Uri.parse(param.messageRingTone),
                            notificationAttributes
                        )

                        // Vibration mode 0 turns vibration off. Any other mode is used as an index
                        // into vibrationPatterns, so mode 2 takes element 2.
                        if (param.messageVibrationMode == 0) {
                            NotificationChannels.disableVibration(notificationChannel)
                        } else {
                            NotificationChannels.enableVibration(notificationChannel)
                            notificationChannel.vibrationPattern = NotificationChannelManager.vibrationPatterns!![param.messageVibrationMode] as LongArray?
                        }
                        // Bubbles are allowed only from API 29, where setAllowBubbles exists.
                        if (sdkInt >= Build.VERSION_CODES.Q) {
                            notificationChannel.setAllowBubbles(true)
                        }
                        // The channel takes effect only once createNotificationChannel registers
                        // it with the system.
                        NotificationChannels.enableLights(notificationChannel)
                        channelManager.notificationManager.createNotificationChannel(
                            notificationChannel
                        )
                    }
                }
            }

            // Task 21 binds a package row: name, number and picture.
            21 -> {
                val packagesAdapter = this@TaskRunnable2.target as PackagesAdapter
                val packageHolder = parameter3 as PackageViewHolder
                var packageName = parameter1 as String?
                var packageId = parameter2 as String?
                packageHolder.nameView.text =
                    if (packageName == null || packageName == "") {
                        // A null or empty name shows the localised "unknown" string.
                        packagesAdapter.context.getString(StringRes.unknown)
                    } else {
                        packageName
                    }
                packageHolder.numberView.text = packageId
                // The picture is looked up by package id, and the label text already set is passed
                // for the image fallback.
                ImageUtil.setImageButTextImageOnException(
                    ProfilePictureDataProvider.getProfilePicturePath(packageId),
                    packageHolder.imageView,
                    packageHolder.nameView.text.toString()
                )
            }

            // Task 23 uploads a file to Google Drive. execute is a blocking network call, so this
            // job is meant for a background thread.
            23 -> {
                val createdFile = this@TaskRunnable2.parameter2 as com.google.api.services.drive.model.File?
                val fileContent = this@TaskRunnable2.parameter3 as FileContent?
                val driveServiceHelper = this@TaskRunnable2.target as DriveServiceHelper
                try {
                    // setFields limits the response to the id and parents, the only fields read
                    // afterwards.
                    val file = driveServiceHelper.driveService.files().create(createdFile, fileContent).setFields("id, parents").execute()
                    val fileId = file.id
                    // The first parent is taken as the folder.
                    val folderId = file.parents[0]

                    Timber.d("uploadFileToDrive called with fileId=%s, folderId=%s", fileId, folderId)
                } catch (e: IOException) {
                    // Only IOException is caught, and it records parameter1 in the failed list.
                    // Other exceptions leave run.
                    DriveServiceHelper.addToFailedList(this@TaskRunnable2.parameter1 as String?)
                    Timber.e("uploadFileToDrive failed with exception: %s", e.message)
                }
            }

            else -> {
                // The default branch toggles the block state of the number in parameter1. The
                // current state is read first and drives the purchase task and the event.
                val blockedContact = ContactRepo.get().isBlockedContact(parameter1 as String?)
                val cbh = AccountCallbackHandler(parameter2 as ProgressDialog?, 25)
                // A one-shot Timer runs the delayed callback after 3000 ms.
                val timer = Timer()
                val delayedTask = DelayedActionTask(cbh, 4)
                timer.schedule(
                    object : TimerTask() {
                        override fun run() {
                            try {
                                delayedTask.run()
                            } finally {
                                // Cancelling in finally ends the Timer's thread even if the
                                // delayed task throws.
                                timer.cancel()
                            }
                        }
                    },
                    3000L
                )

                // The activity, number, current block state and callback handler go to
                // PurchaseBackgroundTask on the GUI thread.
                Gui.get().run(
                    PurchaseBackgroundTask(
                        parameter3 as Activity,
                        parameter1 as String,
                        blockedContact,
                        cbh
                    )
                )

                // The event flag is the opposite of the current state: a blocked number sends
                // false, an unblocked one sends true.
                if (blockedContact) {
                    val blockUnblockEventData = BlockUnblockEventData(parameter1 as String, false)
                    DialerEventHook.getInstance().dispatchEvent(DialerEvent.BlockUnblockContact, blockUnblockEventData)
                } else {
                    val blockUnblockEventData = BlockUnblockEventData(parameter1 as String, true)
                    DialerEventHook.getInstance().dispatchEvent(DialerEvent.BlockUnblockContact, blockUnblockEventData)
                }
                return
            }
        }

    }
}
