/*
 * Runs one of several deferred jobs picked by an integer kind, using five untyped slots (owner,
 * text, holder, extra, context) that each branch casts to the types it needs. A caller builds the
 * job through a constructor and hands it to a thread or executor; run() then switches on kind.
 * Kind 0 merges fetched group info into the local group store. Kinds 3 to 7 pass their slots on to
 * rate, file-exchange, billing, download and upload calls. Kind 8 refreshes an in-app purchase
 * screen, kind 9 fills a referral history row, and any other kind marks a file message as failed
 * to upload.
 */
package app.dialer.tasks

import android.content.Context
import android.view.View
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.eventlistener.GroupInfoFetchRequestData
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.json.JsonFileStatus
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.api.json.JsonMessageContentProvider
import com.solnetro.base.data.api.rates.RateApi
import com.solnetro.base.data.api.rates.RateDataFetchResponseListener
import com.solnetro.base.data.api.referral.ReferralDetailedReport
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.websocketim.fileExchange.WsFileExchangeInterface
import com.solnetro.base.other.FileProgressHook
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.api.fileApi.FileTransferLauncher
import com.elvalio.api.fileApi.FormDataType
import com.elvalio.api.fileApi.UploadManager
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupInfoFetchBody
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupUpdateRequestRespone
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.IapState
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PossibleAmountCallback
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.ui.feature.referral.ReferralHistoryAdapter
import com.elvalio.itelmobiledialer.ui.feature.referral.ReferralViewHolder
import com.elvalio.logger.Timber
import callback.ApiResponseCallback
import app.common.constants.CallSettings
import app.common.constants.MiscSettings
import app.crypto.KeyIv
import app.databinding.InAppPurchaseBindingBase
import app.delegate.TaggedDelegate
import app.res.StringRes
import listeners.DownloadCallback
import listeners.UploadCallback
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * One Runnable whose five generic slots change meaning with kind. Kinds 0 and 3 to 9 each have a
 * branch; kinds 1 and 2 are copies of library internals and stand in BackgroundJobLibraryInternals.
 * Any other kind, such as the 10 set by the last constructor, takes the upload-failure branch.
 */
class BackgroundJob(
    kind: Int,
    owner: Any?,
    text: Any?,
    holder: Any?,
    extra: Any?,
    context: Any?
) : Runnable {

    /**
     * A slot's type depends on kind, and run() casts it only when the job runs, so a slot of the
     * wrong type fails with ClassCastException inside run(), not here.
     */
    val kind: Int = kind
    val owner: Any? = owner
    val text: Any? = text
    val holder: Any? = holder
    val extra: Any? = extra
    val context: Any? = context

    /**
     * Builds a kind 9 referral row job. Its arguments come in a different order from the primary
     * constructor, so text is the rate text, extra is the report and context is used to resolve
     * string resources.
     */
    constructor(
        owner: ReferralHistoryAdapter,
        holder: ReferralViewHolder,
        text: String,
        extra: ReferralDetailedReport,
        context: Context
    ) : this(9, owner, text, holder, extra, context)

    /**
     * Takes the same slots as the primary constructor but with kind last; here owner must be
     * Serializable.
     */
    constructor(text: String, owner: Serializable, holder: Any?, extra: Any?, context: Any?, kind: Int) : this(
        kind, owner, text, holder, extra, context
    )

    constructor(owner: Any?, text: Any?, holder: Any?, extra: Any?, context: Any?, kind: Int) : this(
        kind, owner, text, holder, extra, context
    )

    /**
     * Builds a kind 10 job, which run() handles in its else branch: holder is the path of the
     * local source file and context is the message id used as the progress-map key.
     */
    constructor(text: String, owner: JsonFileMessage, extra: Ref.ObjectRef<*>, holder: String, context: String) : this(
        10, owner, text, holder, extra, context
    )

    /**
     * run() does no thread switching of its own, and kinds 8 and 9 touch views, which Android
     * allows only on the thread that created them, so those jobs must run on that thread.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val service = owner as DialerService
                val groupId = text as String
                val body = extra as WSGroupInfoFetchBody
                // Creates the group first when it is unknown locally, so the member lookup below
                // has a row to read. The holder string is the first argument to both createGroup
                // and createSystemMessage.
                if (!GroupRepo.get().checkForGroup(groupId)) {
                    GroupRepo.get().createGroup(
                        holder as String,
                        groupId,
                        body.groupName,
                        Util.join(";", body.groupMembers),
                        "",
                        0,
                        "" + body.groupType,
                        body.e2e
                    )
                }
                var existingGroupNumbers = arrayListOf<String>()
                var groupMembersToAdd = arrayListOf<String>()
                val currentMembers = GroupRepo.get().getGroupNumbers(groupId)
                currentMembers?.forEach { number ->
                    existingGroupNumbers.add(number)
                }
                // Appends each fetched member that is neither stored yet nor the own user name.
                // Each addition also goes into existingGroupNumbers, so a member repeated in the
                // body is added once. For example, stored [A,B] and fetched [B,C,self,C] give
                // groupMembersToAdd [C] and a stored list of "A;B;C".
                body.groupMembers.forEach { number ->
                    if (!existingGroupNumbers.contains(number) && number != PreferenceDataManager.getUserName()) {
                        existingGroupNumbers.add(number)
                        groupMembersToAdd.add(number)
                    }
                }
                // When nothing new was found, no store update, message or notification happens, so
                // repeated fetches with an unchanged list are quiet. Only the fetch event at the
                // end still fires.
                if (groupMembersToAdd.size > 0) {
                    val numbersArray: Array<String> = existingGroupNumbers.toTypedArray()
                    val groupMembers = Util.join(";", numbersArray)
                    GroupRepo.get().updateGroupMembers(groupId, groupMembers)
                    Executor.ex(DialerServiceTask2(service, groupId, 4))
                    val response = context as WSGroupUpdateRequestRespone
                    val jsonSystemMessageOnGroupMemberAdd: String = JsonMessageBuilder.getJsonSystemMessageOnGroupMemberAdd(response.uid, groupMembersToAdd)
                    // The system message is stored except in broadcast groups. The exception is
                    // lifted when response.uid equals the own user name.
                    if (!GroupRepo.get().isBroadCastGroup(groupId) || response.uid == PreferenceDataManager.getUserName()) {
                        MessageRepo.get().createSystemMessage(holder as String, groupId, jsonSystemMessageOnGroupMemberAdd, response.timeStamp, 0.toShort(), body.e2e)
                    }
                    // When the own user made the change, the new members are invited to a group
                    // call that is already running, and only if WebSocket IM and group calls are
                    // both enabled. Otherwise a notification is raised, but not for broadcast
                    // groups.
                    if (response.uid == PreferenceDataManager.getUserName()) {
                        if (SIPProvider.getConfig().isWebSocketIMEnabled && CallSettings.groupCallEnabled) {
                            if (WebSocketManager.runningGroupCalls.contains(groupId)) {
                                PreferenceDataManager.getUserName()
                                DialerService.inviteToGroupCall(
                                    groupId,
                                    groupMembersToAdd
                                )
                            }
                        }
                    } else if (!GroupRepo.get().isBroadCastGroup(groupId)) {
                        service.notifyGroupMessage(
                            response.uid,
                            JsonMessageContentProvider.getReadableMessage(jsonSystemMessageOnGroupMemberAdd),
                            groupId
                        )
                    }
                }
                // Fires on every kind 0 run, whether or not members changed.
                val eventHook = DialerEventHook.getInstance()
                val eventData = GroupInfoFetchRequestData(groupId)
                eventHook.dispatchEvent(DialerEvent.RequestToFetchGroupInfo, eventData)
            }
            3 -> {
                // Passes the four string slots to the rate listener in the order text, holder,
                // extra, context.
                RateApi.notifyRateReceived(owner as RateDataFetchResponseListener, text as String, (holder as String), (extra as String), (context as String))
            }
            4 -> {
                // holder must be a Boolean; it is passed between the fixed null and false
                // arguments.
                WsFileExchangeInterface.onBroadcastDownloadDone(
                    text as String,
                    owner as File,
                    extra as JsonFileMessage,
                    context as Message,
                    null,
                    holder as Boolean,
                    false
                )
            }
            // holder must be a non-null map, while extra may be null. The remaining arguments are
            // fixed: body form data, null, 0 and true.
            5 -> {
                (owner as BillingApi).sendApiRequest(text as String, holder as HashMap<String, String>, FormDataType.BODY_FORM_DATA, extra as HashMap<String, String>?, null, context as ApiResponseCallback, 0, true)
            }
            6 -> {
                // extra may be null, since the key/IV parameter is typed KeyIv?.
                FileTransferLauncher.startDownload(
                    text as String,
                    owner as File,
                    holder as Map<String, String>,
                    extra as KeyIv?,
                    context as DownloadCallback
                )
            }
            7 -> {
                UploadManager.uploadFile(
                    text as String,
                    owner as HashMap<String, String>,
                    holder as HashMap<String, String>,
                    extra as KeyIv?,
                    context as UploadCallback,
                    false
                )
            }
            8 -> {
                // The callback's state must be an IapState; its loaded flag decides the inventory
                // re-query at the end.
                val state = (owner as PossibleAmountCallback).state as IapState
                val binding = text as InAppPurchaseBindingBase
                binding.loadingProgress.setVisibility(View.GONE)
                binding.messageView.setVisibility(View.GONE)
                binding.loadingMessage.setVisibility(View.GONE)
                binding.titleView.setVisibility(View.VISIBLE)
                val products = holder as ArrayList<*>
                // An empty product list shows only the info view and hides every purchase control.
                // A non-empty list shows the list, checkbox, buy button and terms.
                if (products.isEmpty()) {
                    binding.infoView.setVisibility(View.VISIBLE)
                    binding.checkboxLayout.setVisibility(View.GONE)
                    binding.amountList.setVisibility(View.GONE)
                    binding.buyButton.setVisibility(View.GONE)
                    binding.restoreButton.setVisibility(View.GONE)
                } else {
                    binding.infoView.setVisibility(View.GONE)
                    binding.checkboxLayout.setVisibility(View.VISIBLE)
                    binding.amountList.setVisibility(View.VISIBLE)
                    binding.buyButton.setVisibility(View.VISIBLE)
                    binding.termsText.setVisibility(View.VISIBLE)
                    // With showHelp set, the buy button starts disabled and the restore button is
                    // shown; without it, the buy button is enabled and restore is hidden.
                    if (MiscSettings.showHelp) {
                        binding.buyButton.setEnabled(false)
                        binding.restoreButton.setVisibility(View.VISIBLE)
                    } else {
                        binding.buyButton.setEnabled(true)
                        binding.restoreButton.setVisibility(View.GONE)
                    }
                }
                binding.amountList.getAdapter()?.notifyDataSetChanged()
                val purchaseActivity = (extra as TaggedDelegate).target as GoogleInAppPurchaseActivity
                // Preselects the middle amount
                if (!purchaseActivity.amounts.isEmpty()) {
                    // Integer division picks the middle entry, so 5 amounts give index 2 and 4
                    // amounts also give index 2; an empty list gives 0.
                    purchaseActivity.selectedIndex = purchaseActivity.amounts.size / 2
                } else {
                    purchaseActivity.selectedIndex = 0
                }
                purchaseActivity.adapter.notifyDataSetChanged()
                // Inventory is queried again only when the state is not yet loaded, the activity
                // has an IAB helper and at least one product arrived.
                if (!state.loaded) {
                    val activity = context as GoogleInAppPurchaseActivity
                    val iabHelper = activity.iabHelper
                    if (iabHelper != null && !products.isEmpty()) {
                        Timber.d("Products loaded, re-querying inventory to check for stuck purchases")
                        iabHelper.queryInventoryAsync(activity.consumeListener)
                    }
                }
            }
            9 -> {
                val binding = (holder as ReferralViewHolder).binding
                binding.rateText.text = text as String
                val labelView = binding.labelText
                val report = extra as ReferralDetailedReport
                val channel = report.channelId
                val event = report.eventID
                // Event 2 gives "On Share" and 7 gives "On Recharge". Event 6 is mapped by
                // channel, so channel 4 gives "Facebook Invite". Event 6 with channel 2 or an
                // unknown channel, and any other event, fall back to "Invite".
                labelView.text = if (event == 2) {
                    "On Share"
                } else if (event == 7) {
                    "On Recharge"
                } else if (event == 6 && channel != 2) {
                    if (channel == 3) {
                        "Twitter Invite"
                    } else if (channel == 4) {
                        "Facebook Invite"
                    } else if (channel == 5) {
                        "LinkedIn Invite"
                    } else if (channel == 6) {
                        "SMS Invite"
                    } else {
                        "Invite"
                    }
                } else {
                    "Invite"
                }
                // Fills the referral_amount format string with the bonus amount and the stored
                // currency, using the default locale.
                val amount = java.lang.String.format(
                    Locale.getDefault(),
                    (context as Context).getString(StringRes.referral_amount),
                    report.referrerBonusAmount,
                    PreferenceDataManager.getCurrency()
                )
                binding.titleText.text = amount
                // 0 and 8 are the values of View.VISIBLE and View.GONE.
                val dayVisibility = if (report.isDayVisible) 0 else 8
                val dayView = binding.amountText
                dayView.visibility = dayVisibility
                dayView.text = report.day
                // eventTime is read as epoch milliseconds and printed as day/month/year in the
                // device's default time zone. Locale.ENGLISH keeps the digits Latin whatever the
                // device language is.
                val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                val date = simpleDateFormat.format(Date(report.eventTime))
                binding.subtitleText.text = date
            }
            else -> {
                // The message is marked UPLOAD_FAILED, its content is rebuilt from that state and
                // its delivery status is set to 404, and only then is the row saved.
                val message = owner as JsonFileMessage
                val messageRef = extra as Ref.ObjectRef<Message>
                val nativeSrcFile = holder as String
                val messageId = context as String
                Timber.Forest.a("FileSend Stat : Failed " + (text as String))
                message.fileStatus = JsonFileStatus.UPLOAD_FAILED
                messageRef.element.content = JsonMessageBuilder.getE2EFileMessage(message)
                messageRef.element.deliveryStatus = 404
                MessageRepo.get().updateMessage(messageRef.element)
                // The local source file is deleted and the message id is removed from the progress
                // size map only after the failed row has been saved; File.delete reports failure
                // by returning false rather than throwing.
                File(nativeSrcFile).delete()
                FileProgressHook.removeFromSizeMap(messageId)
            }
        }
    }
}
