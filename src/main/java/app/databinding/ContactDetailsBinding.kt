/*
 * Binds the contact details screen: the 34 views found in the inflated layout go partly to the
 * ContactDetailBinding superclass and partly into private fields here. Setters for the listener,
 * call-log adapter, shared-media adapter and view model each OR a bit into mDirtyFlags and request
 * a rebind. LiveData changes arrive through onFieldChange, which sets one bit per registered local
 * id. executeBindings swaps the flags out under the lock and re-reads only the LiveData whose bits
 * are dirty. It then updates visibility, text, switch state and adapters of the views whose masks
 * overlap those bits. Clicks and toggles return through numbered callback ids into
 * _internalCallbackOnClick and onCheckedChanged, which act through the listener's activity.
 */
package app.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.binding.SwitchBindingAdapters
import app.binding.text.TextBindingAdapter
import app.blocking2.BlockDialogHelper
import app.delegate.ViewBindingAdapters
import app.viewbinding.AppBarLayoutBinding
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.apputil.values.ChatConstants
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.contact.details.ContactDetailViewModel
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsItemClickListenerImpl
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsMarker
import com.elvalio.itelmobiledialer.contact.details.SharedMediaAdapter
import com.elvalio.itelmobiledialer.dialogues.MuteDurationDialog
import com.elvalio.itelmobiledialer.ui.activity.settings_notification_tone.NotificationSettingsActivity
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsAdapter
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.UserWiseFullCallLogActivity
import com.elvalio.logger.Timber
import java.io.Serializable

/**
 * The primary constructor receives the slot array from mapBindings, and each index picks the view,
 * or the included top-view binding at slot 31, for the matching superclass property. An index or
 * cast that disagrees with the layout therefore fails here, at construction, not later during
 * binding.
 */
class ContactDetailsBinding private constructor(
    rootView: View,
    mapped: Array<Any?>
) : ContactDetailBinding(
    null,
    rootView,
    mapped[11] as LinearLayout,
    mapped[20] as LinearLayout,
    mapped[22] as TextView,
    mapped[23] as LinearLayout,
    mapped[17] as TextView,
    mapped[16] as LinearLayout,
    mapped[33] as TextView,
    mapped[2] as LinearLayout,
    mapped[32] as NestedScrollView,
    mapped[13] as TextView,
    mapped[8] as TextView,
    mapped[18] as LinearLayout,
    mapped[15] as LinearLayout,
    mapped[14] as RecyclerView,
    mapped[9] as RecyclerView,
    mapped[21] as SwitchCompat,
    mapped[19] as SwitchCompat,
    mapped[4] as TextView,
    mapped[5] as LinearLayout,
    mapped[31] as ContactDetailsTopViewBinding,
    mapped[26] as TextView,
    mapped[24] as TextView,
    mapped[29] as TextView,
    mapped[3] as TextView,
    mapped[7] as TextView,
    mapped[28] as TextView
), callbacks.ClickCallback, callbacks.CheckedChangeHandler {

    /**
     * Scans rootView once into a 34-slot array, using sIncludes for the included top-view layout
     * and sViewsWithIds for the views located by resource id. For example, R.id.nestedScrollView
     * lands in slot 32, which the primary constructor casts to NestedScrollView.
     */
    constructor(rootView: View) : this(
        rootView,
        ViewDataBinding.mapBindings(null, rootView, 34, sIncludes, sViewsWithIds)
    )

    /**
     * These five views are not passed to the superclass, so this class keeps its own references;
     * executeBindings attaches their click listeners and sets their visibility.
     */
    private val seeHistoryText: TextView
    private val seeHistoryRow: RelativeLayout
    private val deviceListText: TextView
    private val unblockText: TextView
    private val callHistoryRow: LinearLayout

    /**
     * Holds the pending-update bits. Bits 0x1 through 0x1000000 follow LiveData local ids 0 to 24
     * (id n is 1 shl n). 0x2000000 marks the listener, 0x4000000 the call-log adapter, 0x8000000
     * the shared-media adapter, 0x10000000 the view model and 0x20000000 a full invalidate. The
     * field starts at -1, all bits set, until invalidateAll in init replaces it; every read and
     * write happens inside synchronized(this).
     */
    private var mDirtyFlags: Long = -1L

    /**
     * Each listener carries the id that comes back as sourceId: ids 6 and 7 reach
     * onCheckedChanged, and ids 1 to 5 and 8 to 14 reach _internalCallbackOnClick. They are
     * attached to views only in a pass where the full-invalidate bit 0x20000000 is dirty.
     */
    private val notifyToggleListener = callbacks.CheckedChangeListener(this, 6)
    private val muteToggleListener = callbacks.CheckedChangeListener(this, 7)
    private val blockUserListener = callbacks.ClickListener(this, 11)
    private val seeHistoryRowListener = callbacks.ClickListener(this, 4)
    private val importantMessageListener = callbacks.ClickListener(this, 5)
    private val secondaryActionListener = callbacks.ClickListener(this, 2)
    private val fetchActionListener = callbacks.ClickListener(this, 14)
    private val e2eDeviceListener = callbacks.ClickListener(this, 10)
    private val seeHistoryTextListener = callbacks.ClickListener(this, 3)
    private val unblockUserListener = callbacks.ClickListener(this, 12)
    private val customNotificationListener = callbacks.ClickListener(this, 8)
    private val refreshListener = callbacks.ClickListener(this, 13)
    private val primaryActionListener = callbacks.ClickListener(this, 1)
    private val groupsInCommonListener = callbacks.ClickListener(this, 9)

    /**
     * Clears the tag on each bound view and registers the child binding before the first binding
     * pass runs.
     */
    init {
        videoCallOption.setTag(null)
        freeCallOption.setTag(null)
        customNotificationRow.setTag(null)
        groupsInCommonRow.setTag(null)
        attachmentCountView.setTag(null)
        importantMessageRow.setTag(null)
        audioHeader.setTag(null)
        // Slot 30 may be null; when it is present it is bound as an AppBarLayoutBinding, and the
        // resulting binding is not kept.
        val bindContactDetailBinding = mapped[30]
        if (bindContactDetailBinding != null) {
            AppBarLayoutBinding.bind(bindContactDetailBinding as View)
        }
        (mapped[0] as LinearLayout).setTag(null)
        (mapped[1] as LinearLayout).setTag(null)
        seeHistoryText = mapped[10] as TextView
        seeHistoryText.setTag(null)
        seeHistoryRow = mapped[12] as RelativeLayout
        seeHistoryRow.setTag(null)
        deviceListText = mapped[25] as TextView
        deviceListText.setTag(null)
        unblockText = mapped[27] as TextView
        unblockText.setTag(null)
        callHistoryRow = mapped[6] as LinearLayout
        callHistoryRow.setTag(null)
        callLogEmptyView.setTag(null)
        sharedMediaEmptyView.setTag(null)
        paidVideoOption.setTag(null)
        callLogProgress.setTag(null)
        callLogList.setTag(null)
        sharedMediaList.setTag(null)
        muteSwitch.setTag(null)
        notificationSwitch.setTag(null)
        primaryActionView.setTag(null)
        reportOption.setTag(null)
        // Makes callOptions a child of this binding, so its rebind requests go through this one;
        // executeBindings then ends every pass by running the child's bindings.
        setContainedBinding(callOptions)
        blockView.setTag(null)
        mediaCountView.setTag(null)
        fetchActionView.setTag(null)
        numberView.setTag(null)
        callCountView.setTag(null)
        refreshView.setTag(null)
        // setRootTag links this binding to its root view. invalidateAll then sets only the
        // full-invalidate bit and schedules the first pass, which attaches all listeners and reads
        // every LiveData.
        setRootTag(rootView)
        invalidateAll()
    }

    /**
     * Dispatches clicks by sourceId. Each branch reads detailListener and does nothing when it is
     * null; otherwise it casts the listener to ContactDetailsItemClickListenerImpl, so any other
     * ContactDetailsMarker implementation throws ClassCastException on click. Branches that start
     * a screen use the listener's activity as the Context, and any id without a branch is ignored.
     */
    override fun _internalCallbackOnClick(sourceId: Int, viewClicked: View) {
        val blockHelper = BlockDialogHelper.INSTANCE
        when (sourceId) {
            // Ids 1 (primaryActionView) and 2 (callHistoryRow) run the same call, seeSharedMedia.
            1 -> {
                val listener = detailListener
                if (listener != null) {
                    (listener as ContactDetailsItemClickListenerImpl).seeSharedMedia()
                }
            }
            2 -> {
                val listener = detailListener
                if (listener != null) {
                    (listener as ContactDetailsItemClickListenerImpl).seeSharedMedia()
                }
            }
            // Ids 3 (seeHistoryText) and 4 (seeHistoryRow) both open the full call log through the
            // same call.
            3 -> {
                val listener = detailListener
                if (listener != null) {
                    val impl = listener as ContactDetailsItemClickListenerImpl
                    Timber.Forest.d("seeFullCallHistory")
                    // The full call log is keyed by processedNumber with an empty extra argument. The
                    // important-message and groups-in-common screens use phoneNumber instead.
                    UserWiseFullCallLogActivity.start(impl.activity, impl.activity.processedNumber, "")
                    return
                }
            }
            4 -> {
                val listener = detailListener
                if (listener != null) {
                    val impl = listener as ContactDetailsItemClickListenerImpl
                    Timber.Forest.d("seeFullCallHistory")
                    UserWiseFullCallLogActivity.start(impl.activity, impl.activity.processedNumber, "")
                    return
                }
            }
            // Id 5 (importantMessageRow) names its target activity by a class-name string inside
            // the activity's own package, so the class is resolved only at runtime. If no such
            // activity is declared, startActivity throws ActivityNotFoundException. The extras
            // carry phoneNumber, displayName and is_group set to false.
            5 -> {
                val listener = detailListener
                if (listener != null) {
                    val impl = listener as ContactDetailsItemClickListenerImpl
                    Timber.Forest.d("showImportantMessage")
                    val contact = impl.activity
                    val number = contact.phoneNumber
                    val name = contact.displayName
                    val intent = Intent()
                    intent.setClassName(contact, "com.solnetro.base.im.importantMessages.ImportantMessageActivity")
                    intent.putExtra("CONTACT_NUMBER", number)
                    intent.putExtra("CONTACT_NAME", name)
                    intent.putExtra("is_group", false)
                    contact.startActivity(intent)
                    return
                }
            }
            // Id 8 (customNotificationRow) opens NotificationSettingsActivity keyed by
            // processedNumber, with the display name as a second extra.
            8 -> {
                val listener = detailListener
                if (listener != null) {
                    val impl = listener as ContactDetailsItemClickListenerImpl
                    Timber.Forest.d("handleCustomNotification")
                    val contact = impl.activity
                    val number = contact.processedNumber
                    val name = contact.displayName
                    val intent = Intent(contact, NotificationSettingsActivity::class.java)
                    intent.putExtra("target_key", number)
                    intent.putExtra("target_name_key", name)
                    contact.startActivity(intent)
                    return
                }
            }
            // Id 9 (groupsInCommonRow) starts a class-name target with phoneNumber under the
            // ChatConstants key.
            9 -> {
                val listener = detailListener
                if (listener != null) {
                    val impl = listener as ContactDetailsItemClickListenerImpl
                    Timber.Forest.d("showGroupsInCommon")
                    val contact = impl.activity
                    val intent = Intent().setClassName(contact, "com.solnetro.base.im.group.GroupInCommonActivity")
                    intent.putExtra(ChatConstants.GROUP_IN_COMMON_KEY_NUMBER, contact.phoneNumber)
                    contact.startActivity(intent)
                    return
                }
            }
            // Id 10 (deviceListText) builds a class-name intent keyed by processedNumber. If
            // building the intent logs an exception, startActivity is still called with whatever
            // the intent holds.
            10 -> {
                val listener = detailListener
                if (listener != null) {
                    val impl = listener as ContactDetailsItemClickListenerImpl
                    Timber.Forest.d("openE2EDeviceList")
                    val contact = impl.activity
                    val number = contact.processedNumber
                    val intent = Intent()
                    try {
                        intent.setClassName(contact, "com.solnetro.base.im.ui.SelectDeviceActivity")
                        intent.putExtra("KEY_NUMBER", number)
                    } catch (e: Exception) {
                        Timber.e("Class error: %s", e.message)
                    }
                    contact.startActivity(intent)
                    return
                }
            }
            // Ids 11 (blockView) and 12 (unblockText) both show the same block confirmation for
            // phoneNumber.
            11 -> {
                val listener = detailListener
                if (listener != null) {
                    val impl = listener as ContactDetailsItemClickListenerImpl
                    Timber.Forest.d("blockUser")
                    val contact = impl.activity
                    blockHelper.showBlockConfirmation(contact, contact.phoneNumber)
                    return
                }
            }
            12 -> {
                val listener = detailListener
                if (listener != null) {
                    val impl = listener as ContactDetailsItemClickListenerImpl
                    Timber.Forest.d("unBlockUser")
                    val contact = impl.activity
                    blockHelper.showBlockConfirmation(contact, contact.phoneNumber)
                    return
                }
            }
            // Id 13 (refreshView) calls reportSpam and id 14 (fetchActionView) calls inviteUser.
            13 -> {
                val listener = detailListener
                if (listener != null) {
                    (listener as ContactDetailsItemClickListenerImpl).reportSpam()
                }
            }
            14 -> {
                val listener = detailListener
                if (listener != null) {
                    (listener as ContactDetailsItemClickListenerImpl).inviteUser()
                }
            }
        }
    }

    /**
     * Mute state is stored as an expiry time in milliseconds under processedNumber +
     * "RING_MUTE_STATUS", and a contact counts as muted while expiry minus now is positive. An
     * unset key reads as -1, so it always counts as not muted. Id 6 comes from notificationSwitch
     * and id 7 from muteSwitch.
     */
    override fun onCheckedChanged(sourceId: Int, isChecked: Boolean) {
        when (sourceId) {
            6 -> {
                val listener = detailListener
                if (listener != null) {
                    val impl = listener as ContactDetailsItemClickListenerImpl
                    val logger = Timber.Forest
                    logger.d("onNotificationChangeListener")
                    val contact = impl.activity
                    val viewModel = contact.viewModel
                    val number = contact.processedNumber
                    val muteInfo = "MUTE_STATUS: ${PreferenceDataManager.quickGet(number + "RING_MUTE_STATUS", -1L) - System.currentTimeMillis() > 0}"
                    logger.d(muteInfo)
                    logger.d("isChecked: $isChecked")

                    // Only two combinations act. Unchecking while the expiry is in the future
                    // removes both keys, and checking while it is past or unset writes a new
                    // expiry and the notification flag. Checking while already muted, or
                    // unchecking while not muted, writes nothing.
                    if (PreferenceDataManager.quickGet(number + "RING_MUTE_STATUS", -1L) - System.currentTimeMillis() > 0 && !isChecked) {
                        PreferenceDataManager.quickRemove(number + "RING_MUTE_STATUS")
                        PreferenceDataManager.quickRemove(number + "NOTIFICATION_MUTE_STATUS")
                    } else {
                        if (PreferenceDataManager.quickGet(number + "RING_MUTE_STATUS", -1L) - System.currentTimeMillis() <= 0 && isChecked) {
                            // Muted for one year
                            PreferenceDataManager.quickPut(number + "RING_MUTE_STATUS", System.currentTimeMillis() + 31536000000L)
                            PreferenceDataManager.quickPut(number + "NOTIFICATION_MUTE_STATUS", true)
                        }
                    }
                    // The view model is asked to reload for this number after every branch,
                    // including when nothing was written.
                    viewModel.loadMuteStatus(number)
                }
            }
            // Unchecking while muted clears both keys and reloads at once. Checking while not
            // muted opens MuteDurationDialog with both key names, and the reload waits for the
            // dialog's dismiss.
            7 -> {
                val listener = detailListener
                if (listener != null) {
                    val impl = listener as ContactDetailsItemClickListenerImpl
                    val logger = Timber.Forest
                    logger.d("onMuteNotificationChangeListener")
                    val contact = impl.activity
                    val viewModel = contact.viewModel
                    val keyNumberGiven = contact.processedNumber
                    var keyNumber = keyNumberGiven
                    val muteStatus = "MUTE_STATUS for $keyNumberGiven:  ${PreferenceDataManager.quickGet(keyNumberGiven + "RING_MUTE_STATUS", -1L) - System.currentTimeMillis() > 0}"
                    logger.d(muteStatus)
                    logger.d("isChecked: $isChecked")

                    if (PreferenceDataManager.quickGet(keyNumber + "RING_MUTE_STATUS", -1L) - System.currentTimeMillis() > 0 && !isChecked) {
                        PreferenceDataManager.quickRemove(keyNumber + "RING_MUTE_STATUS")
                        PreferenceDataManager.quickRemove(keyNumber + "NOTIFICATION_MUTE_STATUS")
                        viewModel.loadMuteStatus(keyNumber)
                    } else {
                        if (PreferenceDataManager.quickGet(keyNumber + "RING_MUTE_STATUS", -1L) - System.currentTimeMillis() <= 0 && isChecked) {
                            val dialog = MuteDurationDialog(contact, keyNumber + "RING_MUTE_STATUS", keyNumber + "NOTIFICATION_MUTE_STATUS")
                            dialog.show()
                            dialog.setOnDismissListener { viewModel.loadMuteStatus(keyNumber) }
                        }
                    }
                    // The broadcast goes out after either branch, even when neither condition
                    // held, carrying the raw isChecked value and the number. setPackage limits
                    // delivery to components in the app's own package.
                    val intent = Intent("com.elvalio.itelmobiledialer.messageintent")
                    // isChecked is boxed to Boolean and stored through the Serializable overload
                    // of putExtra.
                    intent.putExtra("mute_unmute_change", isChecked as Serializable)
                    intent.putExtra("KEY_NUMBER", keyNumber)
                    intent.setPackage(contact.packageName)
                    SimpleBroadcaster.broadcast(intent)
                }
            }
        }
    }

    /**
     * Takes and clears the dirty bits under the lock, so changes that arrive during the pass set
     * fresh bits for the next pass. Every read uses a null-safe call, so with no view model each
     * Boolean unboxes to false, the counts become "0" and the number text is null.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val listener = detailListener
        val adapter = callLogAdapter
        val item = detailItem
        val viewModel = this.viewModel

        var unreadCountOff = false
        var missedCountValue = false
        var missedCountOff = false
        var showPaidVideoOption = false
        var showDeleteOption = false
        var showPaidAudioOption = false
        var showProfileOption = false
        var notificationMuted = false
        var showAudioCallOption = false
        var showBlockOption = false
        var showNonSubscriberOption = false
        var showUnblockOption = false
        var attachmentCountText: String? = null
        var numberText: String? = null
        var mediaCountText: String? = null
        var showFreeCallOption = false
        var ringMuted = false
        var showAudioHeader = false
        var showShareOption = false
        var showMakeVideoCallOption = false
        var showMessageOption = false
        var showSpamButton = false
        var showReportOption = false
        var callCount: LiveData<Int>? = null
        var callCountValue: Int? = null
        var callCountText: String? = null

        // The outer mask covers every LiveData bit except 0x2, plus the view-model and invalidate
        // bits. Each inner block re-reads one LiveData and re-registers it under its local id, so
        // a later change reaches onFieldChange with that id; passing null removes the observer for
        // that id.
        if ((dirtyFlags and 0x31fffffdL) != 0L) {
            // This block runs when unreadCount, callCount, the view model or a full invalidate is
            // dirty. When unreadCount is false it adds bits 0x800000000 and 0x80000000, which ask
            // for both callCount tests below. When it is true it adds 0x440000000, bits no later
            // check reads, so the shared-media list and its empty view both end hidden.
            if ((dirtyFlags and 0x31000001L) != 0L) {
                val value = viewModel?.unreadCount
                updateLiveDataRegistration(0, value)
                val unreadCountValue = ViewDataBinding.safeUnbox(value?.value)
                unreadCountOff = !unreadCountValue
                if ((dirtyFlags and 0x31000001L) != 0L) {
                    dirtyFlags = if (!unreadCountValue) {
                        dirtyFlags or 0x880000000L
                    } else {
                        dirtyFlags or 0x440000000L
                    }
                }
            }
            // The mask includes messageCount's bit 0x400000, so a messageCount change also
            // re-reads missedCount and recomputes the call-log visibility. When missedCount is
            // false, 0x2200000000 asks for both messageCount tests; when it is true, 0x1100000000
            // is added and no later check reads it.
            if ((dirtyFlags and 0x30400004L) != 0L) {
                val value = viewModel?.missedCount
                updateLiveDataRegistration(2, value)
                missedCountValue = ViewDataBinding.safeUnbox(value?.value)
                missedCountOff = !missedCountValue
                if ((dirtyFlags and 0x30400004L) != 0L) {
                    dirtyFlags = if (!missedCountValue) {
                        dirtyFlags or 0x2200000000L
                    } else {
                        dirtyFlags or 0x1100000000L
                    }
                }
            }
            if ((dirtyFlags and 0x30000008L) != 0L) {
                val value = viewModel?.showPaidVideoOption
                updateLiveDataRegistration(3, value)
                showPaidVideoOption = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30000010L) != 0L) {
                val value = viewModel?.showDeleteOption
                updateLiveDataRegistration(4, value)
                showDeleteOption = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30000020L) != 0L) {
                val value = viewModel?.showPaidAudioOption
                updateLiveDataRegistration(5, value)
                showPaidAudioOption = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30000040L) != 0L) {
                val value = viewModel?.showProfileOption
                updateLiveDataRegistration(6, value)
                showProfileOption = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30000080L) != 0L) {
                val value = viewModel?.notificationMuted
                updateLiveDataRegistration(7, value)
                notificationMuted = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30000100L) != 0L) {
                val value = viewModel?.showAudioCallOption
                updateLiveDataRegistration(8, value)
                showAudioCallOption = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30000200L) != 0L) {
                val value = viewModel?.showBlockOption
                updateLiveDataRegistration(9, value)
                showBlockOption = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30000400L) != 0L) {
                val value = viewModel?.showNonSubscriberOption
                updateLiveDataRegistration(10, value)
                showNonSubscriberOption = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30000800L) != 0L) {
                val value = viewModel?.showUnblockOption
                updateLiveDataRegistration(11, value)
                showUnblockOption = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30001000L) != 0L) {
                val attachmentCount = viewModel?.attachmentCount
                updateLiveDataRegistration(12, attachmentCount)
                attachmentCountText = ViewDataBinding.safeUnbox(attachmentCount?.value).toString()
            }
            if ((dirtyFlags and 0x30002000L) != 0L) {
                val number = viewModel?.number
                updateLiveDataRegistration(13, number)
                numberText = number?.value
            }
            if ((dirtyFlags and 0x30004000L) != 0L) {
                val mediaCount = viewModel?.mediaCount
                updateLiveDataRegistration(14, mediaCount)
                mediaCountText = ViewDataBinding.safeUnbox(mediaCount?.value).toString()
            }
            if ((dirtyFlags and 0x30008000L) != 0L) {
                val value = viewModel?.showFreeCallOption
                updateLiveDataRegistration(15, value)
                showFreeCallOption = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30010000L) != 0L) {
                val value = viewModel?.ringMuted
                updateLiveDataRegistration(16, value)
                ringMuted = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30020000L) != 0L) {
                val value = viewModel?.showAudioHeader
                updateLiveDataRegistration(17, value)
                showAudioHeader = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30040000L) != 0L) {
                val value = viewModel?.showShareOption
                updateLiveDataRegistration(18, value)
                showShareOption = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30080000L) != 0L) {
                val value = viewModel?.showMakeVideoCallOption
                updateLiveDataRegistration(19, value)
                showMakeVideoCallOption = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30100000L) != 0L) {
                val value = viewModel?.showMessageOption
                updateLiveDataRegistration(20, value)
                showMessageOption = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30200000L) != 0L) {
                val value = viewModel?.showSpamButton
                updateLiveDataRegistration(21, value)
                showSpamButton = ViewDataBinding.safeUnbox(value?.value)
            }
            if ((dirtyFlags and 0x30800000L) != 0L) {
                val value = viewModel?.showReportOption
                updateLiveDataRegistration(23, value)
                showReportOption = ViewDataBinding.safeUnbox(value?.value)
            }
            // The callCount LiveData and its value are kept in outer variables so the later
            // callCount block can reuse them. A null value unboxes to 0, so callCountView shows
            // "0".
            if ((dirtyFlags and 0x31000000L) != 0L) {
                callCount = viewModel?.callCount
                updateLiveDataRegistration(24, callCount)
                callCountValue = callCount?.value
                callCountText = ViewDataBinding.safeUnbox(callCountValue).toString()
            }
        }

        // The extra flags set above decide which of the zero / positive count checks are needed
        var messageCountZero = false
        var messageCountPositive = false
        // This block runs only when missedCount was false, and both sub-bits are set together, so
        // the zero and positive tests both apply. For example, a count of 3 shows the call-log
        // list and hides its empty view, while a negative count leaves both false and hides both
        // views.
        if ((dirtyFlags and 0x2200000000L) != 0L) {
            val messageCount = viewModel?.messageCount
            updateLiveDataRegistration(22, messageCount)
            val count = ViewDataBinding.safeUnbox(messageCount?.value)
            messageCountZero = (dirtyFlags and 0x2000000000L) != 0L && count == 0
            messageCountPositive = (dirtyFlags and 0x200000000L) != 0L && count > 0
        }

        var callCountZero = false
        var callCountPositive = false
        // With a null view model, callCount stays null and the count unboxes to 0, so
        // callCountZero is true. Since unreadCount also reads false in that case, the shared-media
        // empty view is shown and its list is hidden.
        if ((dirtyFlags and 0x880000000L) != 0L) {
            if (viewModel != null) {
                callCount = viewModel.callCount
            }
            updateLiveDataRegistration(24, callCount)
            val count = ViewDataBinding.safeUnbox(if (callCount != null) callCount.value else callCountValue)
            callCountZero = (dirtyFlags and 0x80000000L) != 0L && count == 0
            callCountPositive = (dirtyFlags and 0x800000000L) != 0L && count > 0
        }

        // mediaFlags and callLogFlags reuse the unreadCount and missedCount masks, so each pair of
        // list and empty view updates whenever any source feeding that pair changes. Example:
        // unreadCount false and callCount 5 gives showMediaList true and showMediaEmpty false.
        val mediaFlags = dirtyFlags and 0x31000001L
        var showMediaEmpty = false
        var showMediaList = false
        if (mediaFlags != 0L) {
            showMediaEmpty = unreadCountOff && callCountZero
            showMediaList = unreadCountOff && callCountPositive
        }

        val callLogFlags = dirtyFlags and 0x30400004L
        var showCallLogList = false
        var showCallLogEmpty = false
        if (callLogFlags != 0L) {
            showCallLogList = missedCountOff && messageCountPositive
            showCallLogEmpty = missedCountOff && messageCountZero
        }

        if ((dirtyFlags and 0x30080000L) != 0L) {
            ViewBindingAdapters.setVisible(videoCallOption, showMakeVideoCallOption)
        }

        if ((dirtyFlags and 0x30008000L) != 0L) {
            ViewBindingAdapters.setVisible(freeCallOption, showFreeCallOption)
        }

        // Listeners are attached only in passes with the full-invalidate bit and stay in place
        // across later partial passes. muteSwitch receives id 7 and notificationSwitch receives id
        // 6.
        if ((dirtyFlags and 0x20000000L) != 0L) {
            customNotificationRow.setOnClickListener(customNotificationListener)
            groupsInCommonRow.setOnClickListener(groupsInCommonListener)
            importantMessageRow.setOnClickListener(importantMessageListener)
            seeHistoryText.setOnClickListener(seeHistoryTextListener)
            seeHistoryRow.setOnClickListener(seeHistoryRowListener)
            deviceListText.setOnClickListener(e2eDeviceListener)
            unblockText.setOnClickListener(unblockUserListener)
            callHistoryRow.setOnClickListener(secondaryActionListener)
            muteSwitch.setOnCheckedChangeListener(muteToggleListener)
            notificationSwitch.setOnCheckedChangeListener(notifyToggleListener)
            primaryActionView.setOnClickListener(primaryActionListener)
            blockView.setOnClickListener(blockUserListener)
            fetchActionView.setOnClickListener(fetchActionListener)
            refreshView.setOnClickListener(refreshListener)
        }

        // Each visibility binding follows one view-model Boolean, and the pairing goes by the code
        // rather than the names. For example, customNotificationRow follows showMessageOption and
        // refreshView follows showDeleteOption.
        if ((dirtyFlags and 0x30100000L) != 0L) {
            ViewBindingAdapters.setVisible(customNotificationRow, showMessageOption)
        }

        if ((dirtyFlags and 0x30000040L) != 0L) {
            ViewBindingAdapters.setVisible(groupsInCommonRow, showProfileOption)
        }

        if ((dirtyFlags and 0x30001000L) != 0L) {
            TextBindingAdapter.setText(attachmentCountView, attachmentCountText)
        }

        if ((dirtyFlags and 0x30000020L) != 0L) {
            ViewBindingAdapters.setVisible(importantMessageRow, showPaidAudioOption)
        }

        if ((dirtyFlags and 0x30020000L) != 0L) {
            ViewBindingAdapters.setVisible(audioHeader, showAudioHeader)
        }

        if ((dirtyFlags and 0x30000100L) != 0L) {
            ViewBindingAdapters.setVisible(seeHistoryText, showAudioCallOption)
        }

        if ((dirtyFlags and 0x30200000L) != 0L) {
            ViewBindingAdapters.setVisible(deviceListText, showSpamButton)
        }

        if ((dirtyFlags and 0x30000800L) != 0L) {
            ViewBindingAdapters.setVisible(unblockText, showUnblockOption)
        }

        if (callLogFlags != 0L) {
            ViewBindingAdapters.setVisible(callLogEmptyView, showCallLogEmpty)
            ViewBindingAdapters.setVisible(callLogList, showCallLogList)
        }

        if (mediaFlags != 0L) {
            ViewBindingAdapters.setVisible(sharedMediaEmptyView, showMediaEmpty)
            ViewBindingAdapters.setVisible(sharedMediaList, showMediaList)
        }

        if ((dirtyFlags and 0x30000008L) != 0L) {
            ViewBindingAdapters.setVisible(paidVideoOption, showPaidVideoOption)
        }

        // callLogProgress is visible while missedCount is true, which is the case in which the
        // call-log list and its empty view are both hidden.
        if ((dirtyFlags and 0x30000004L) != 0L) {
            ViewBindingAdapters.setVisible(callLogProgress, missedCountValue)
        }

        // Adapters are reassigned only when their own bit or the invalidate bit is dirty, so
        // LiveData changes never reset them. sharedMediaList takes detailItem, the
        // SharedMediaAdapter set through variable 41.
        if ((dirtyFlags and 0x24000000L) != 0L) {
            callLogList.adapter = adapter
        }

        if ((dirtyFlags and 0x28000000L) != 0L) {
            sharedMediaList.adapter = item
        }

        // Note the cross-pairing: muteSwitch's checked state follows notificationMuted, while
        // notificationSwitch follows ringMuted.
        if ((dirtyFlags and 0x30000080L) != 0L) {
            SwitchBindingAdapters.setChecked(muteSwitch, notificationMuted)
        }

        if ((dirtyFlags and 0x30010000L) != 0L) {
            SwitchBindingAdapters.setChecked(notificationSwitch, ringMuted)
        }

        if ((dirtyFlags and 0x30040000L) != 0L) {
            ViewBindingAdapters.setVisible(primaryActionView, showShareOption)
        }

        if ((dirtyFlags and 0x30800000L) != 0L) {
            ViewBindingAdapters.setVisible(reportOption, showReportOption)
        }

        // The child receives the listener when the listener bit or the invalidate bit is dirty. It
        // receives the view model whenever the view-model bit or the invalidate bit is dirty.
        if ((dirtyFlags and 0x22000000L) != 0L) {
            callOptions.setListener(listener)
        }

        if ((dirtyFlags and 0x30000000L) != 0L) {
            callOptions.setViewModel(viewModel)
        }

        if ((dirtyFlags and 0x30000200L) != 0L) {
            ViewBindingAdapters.setVisible(blockView, showBlockOption)
        }

        if ((dirtyFlags and 0x30004000L) != 0L) {
            TextBindingAdapter.setText(mediaCountView, mediaCountText)
        }

        if ((dirtyFlags and 0x30000400L) != 0L) {
            ViewBindingAdapters.setVisible(fetchActionView, showNonSubscriberOption)
        }

        if ((dirtyFlags and 0x30002000L) != 0L) {
            TextBindingAdapter.setText(numberView, numberText)
        }

        if ((dirtyFlags and 0x31000000L) != 0L) {
            TextBindingAdapter.setText(callCountView, callCountText)
        }

        if ((dirtyFlags and 0x30000010L) != 0L) {
            ViewBindingAdapters.setVisible(refreshView, showDeleteOption)
        }

        // Runs the child binding's pending work last, after this binding's own views are updated,
        // and does so on every pass whatever the flags are.
        ViewDataBinding.executeBindingsOn(callOptions)
    }

    /**
     * Reports pending work when this binding has any dirty bit or when the included child binding
     * still has pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        if (callOptions.hasPendingBindings()) return true
        return false
    }

    /**
     * Assigns the flags rather than ORing them; this drops any partial bits without loss, because
     * 0x20000000 is part of every first-stage mask. The child is invalidated before the rebind is
     * requested.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20000000L
        }
        callOptions.invalidateAll()
        requestRebind()
    }

    /**
     * Bit 0x2000000 only re-runs callOptions.setListener; the click handlers here read
     * detailListener at click time, so they pick up the new listener without a rebind. Property id
     * 36 matches the id used in setVariable.
     */
    override fun setDetailListener(listener: ContactDetailsMarker?) {
        detailListener = listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2000000L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * Maps LiveData local id n to bit 1 shl n, but only when fieldId is 0; any other fieldId
     * returns false and requests no rebind. Returning true lets the base class schedule a pass.
     * Example: localId 24 sets 0x1000000, which updates callCountView text and recomputes the
     * shared-media visibility.
     */
    override fun onFieldChange(localId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
                    return true
                }
                return false
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
                    return true
                }
                return false
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
                    return true
                }
                return false
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
                    return true
                }
                return false
            }
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
                    return true
                }
                return false
            }
            5 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
                    return true
                }
                return false
            }
            6 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
                    return true
                }
                return false
            }
            7 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80L }
                    return true
                }
                return false
            }
            8 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100L }
                    return true
                }
                return false
            }
            9 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200L }
                    return true
                }
                return false
            }
            10 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400L }
                    return true
                }
                return false
            }
            11 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x800L }
                    return true
                }
                return false
            }
            12 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1000L }
                    return true
                }
                return false
            }
            13 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2000L }
                    return true
                }
                return false
            }
            14 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4000L }
                    return true
                }
                return false
            }
            15 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8000L }
                    return true
                }
                return false
            }
            16 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10000L }
                    return true
                }
                return false
            }
            17 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20000L }
                    return true
                }
                return false
            }
            18 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40000L }
                    return true
                }
                return false
            }
            19 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80000L }
                    return true
                }
                return false
            }
            20 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100000L }
                    return true
                }
                return false
            }
            21 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200000L }
                    return true
                }
                return false
            }
            22 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400000L }
                    return true
                }
                return false
            }
            23 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x800000L }
                    return true
                }
                return false
            }
            24 -> {
                if (fieldId == 0) {
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1000000L }
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * Bit 0x10000000 is part of every mask that reads a LiveData, so a new view model, or null,
     * re-reads all of them and moves each registration to the new LiveData objects.
     */
    override fun setViewModel(viewModel: ContactDetailViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10000000L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * Bit 0x4000000 reassigns callLogList.adapter in the next pass; passing null clears it.
     */
    override fun setCallLogListAdapter(adapter: CallLogDetailsAdapter?) {
        this.callLogAdapter = adapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000000L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    /**
     * Forwards the lifecycle owner so the child binding's LiveData observers follow the same owner
     * as this one.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        callOptions.setLifecycleOwner(owner)
    }

    /**
     * Routes variable ids 36, 10, 41 and 47 to their setters and returns false for any other id,
     * which tells the caller the variable is not bound here.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when {
            36 == variableId -> setDetailListener(value as ContactDetailsMarker?)
            10 == variableId -> setCallLogListAdapter(value as CallLogDetailsAdapter?)
            // Variable 41 has no dedicated setter, so the same three steps run inline: store the
            // value, OR in bit 0x8000000, then notify and rebind.
            41 == variableId -> {
                this.detailItem = value as SharedMediaAdapter?
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8000000L }
                notifyPropertyChanged(41)
                super.requestRebind()
            }
            47 == variableId -> setViewModel(value as ContactDetailViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * sIncludes covers 34 slots and records that slot 1's layout includes
     * contact_details_top_view, whose binding goes to slot 31. sViewsWithIds sends views located
     * by resource id to slots 32 and 33.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes = ViewDataBinding.IncludedLayouts(34).apply {
                setIncludes(1, arrayOf("contact_details_top_view"), intArrayOf(31), intArrayOf(R.layout.contact_details_top_view))
            }
            sViewsWithIds = SparseIntArray().apply {
                put(R.id.nestedScrollView, 32)
                put(R.id.ivArrow, 33)
            }
        }
    }
}
