/*
 * Holds the state shown on a contact details screen as LiveData, with each field starting empty,
 * false or zero until the screen fills it. loadMuteStatus reads per-number mute entries from
 * preferences and expires stale ring mutes. updateVisibility derives each option's visibility from
 * a ContactDetailsItem combined with global service and feature flags. The companion functions
 * hold no state: one turns a last-online timestamp into display text, and the other maps a
 * presence state to its icon, which also seeds presenceIcon when the model is constructed.
 */
package com.elvalio.itelmobiledialer.contact.details

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import app.common.constants.FeatureFlags
import app.res.DrawableIds
import app.res.StringRes
import app.signal.ServiceFlags
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.db.entities.contact.ContactDetailsItem
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.signalling.data.PresenceState
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ContactDetailViewModel : BaseViewModel() {

    val displayName = MutableLiveData("")
    val subtitle = MutableLiveData("")
    val description = MutableLiveData("")
    val number = MutableLiveData("")
    val statusText = MutableLiveData("")
    /**
     * Resolved during construction through the companion's getPresenceDrawable, which reads the
     * application context from AppContext, so that context must be available before this view
     * model is created.
     */
    val presenceIcon = MutableLiveData(getPresenceDrawable(PresenceState.Away))

    val notificationMuted = MutableLiveData(false)
    val ringMuted = MutableLiveData(false)
    val isSpamFeatureEnabled = false
    val showLastOnline = MutableLiveData(false)
    val showAudioHeader = MutableLiveData(false)
    val showInviteOption = MutableLiveData(false)
    val showSmsOption = MutableLiveData(false)
    val showChatOption = MutableLiveData(false)
    val showVideoCallOption = MutableLiveData(false)
    val showAddContactOption = MutableLiveData(false)
    val showPaidCallOption = MutableLiveData(false)
    val showShareOption = MutableLiveData(false)
    val showReportOption = MutableLiveData(false)
    val showAudioCallOption = MutableLiveData(false)
    val showMakeVideoCallOption = MutableLiveData(false)
    val showPaidAudioOption = MutableLiveData(false)
    val showPaidVideoOption = MutableLiveData(false)
    val showFreeCallOption = MutableLiveData(false)
    val showMessageOption = MutableLiveData(false)
    val showProfileOption = MutableLiveData(false)
    val showSpamButton = MutableLiveData(false)
    val showBlockOption = MutableLiveData(false)
    val showUnblockOption = MutableLiveData(false)
    val showDeleteOption = MutableLiveData(false)
    val showNonSubscriberOption = MutableLiveData(false)
    val showInviteButton = MutableLiveData(false)

    val unreadCount = MutableLiveData(false)
    val missedCount = MutableLiveData(false)
    val callCount = MutableLiveData(0)
    val messageCount = MutableLiveData(0)
    val attachmentCount = MutableLiveData(0)
    val mediaCount = MutableLiveData(0)

    /**
     * Stays null until ReportSpamAction sets it, so observers can tell "no spam cleanup outcome
     * yet" apart from a true or false result.
     */
    val isSpamMessageDeleted: MutableLiveData<Boolean?>  by lazy { MutableLiveData<Boolean?>(null)}

    /**
     * Preference keys are the number with a suffix appended, for example 5551234 gives
     * 5551234RING_MUTE_STATUS; -1 is the sentinel for no ring mute entry.
     */
    fun loadMuteStatus(keyNumber: String) {
        notificationMuted.value = PreferenceDataManager.quickGet("${keyNumber}NOTIFICATION_MUTE_STATUS", false)
        // the ring mute entry holds an expiry time; both entries are cleared once it has passed
        ringMuted.value = if (PreferenceDataManager.quickGet("${keyNumber}RING_MUTE_STATUS", -1L) != -1L) {
            // Example: a stored expiry of 1000 with the clock at 2000 removes both entries and
            // yields false, while an expiry of 3000 yields true and keeps them.
            if (PreferenceDataManager.quickGet("${keyNumber}RING_MUTE_STATUS", -1L) < System.currentTimeMillis()) {
                PreferenceDataManager.quickRemove("${keyNumber}NOTIFICATION_MUTE_STATUS")
                PreferenceDataManager.quickRemove("${keyNumber}RING_MUTE_STATUS")
                false
            } else {
                true
            }
        } else false
    }

    /**
     * Recomputes every visibility flag in one pass from the contact and the global flags; nothing
     * here observes those sources, so it must be called again whenever the contact or the flags
     * change.
     */
    fun updateVisibility(contact: ContactDetailsItem) {
        // A last_online_time of 0 is treated as no recorded time, so the row stays hidden even for
        // an unblocked subscriber.
        showLastOnline.value = ServiceFlags.lastOnlineEnabled && contact.isSubscriber && !contact.isBlocked && contact.last_online_time != 0L
        // The audio header and the report option are always hidden by this method.
        showAudioHeader.value = false
        showAddContactOption.value = FeatureFlags.addContactEnabled && contact.isSubscriber && !contact.isBlocked
        showInviteOption.value = FeatureFlags.inviteEnabled && contact.isSubscriber && !contact.isBlocked
        showChatOption.value = contact.isSubscriber && !contact.isBlocked
        // This option and the next three depend only on global flags, not on the contact.
        showPaidCallOption.value = ServiceFlags.videoCallEnabled && FeatureFlags.paidCallEnabled
        showVideoCallOption.value = ServiceFlags.videoCallEnabled
        showAudioCallOption.value = ServiceFlags.audioCallEnabled
        showMakeVideoCallOption.value = ServiceFlags.makeVideoCallEnabled
        showShareOption.value = ServiceFlags.shareEnabled && contact.isSubscriber
        showReportOption.value = false
        showPaidAudioOption.value = ServiceFlags.paidAudioEnabled && contact.isSubscriber
        showPaidVideoOption.value = ServiceFlags.paidVideoEnabled && contact.isSubscriber
        showFreeCallOption.value = ServiceFlags.freeCallEnabled && contact.isSubscriber
        showMessageOption.value = ServiceFlags.messageEnabled && contact.isSubscriber
        showProfileOption.value = ServiceFlags.profileEnabled && contact.isSubscriber
        showSpamButton.value = ServiceFlags.spamEnabled && contact.isSubscriber && isSpamFeatureEnabled
        // Block and unblock split on isBlocked, so for a subscriber at most one of them is shown.
        showBlockOption.value = ServiceFlags.blockEnabled && contact.isSubscriber && !contact.isBlocked
        showUnblockOption.value = ServiceFlags.blockEnabled && contact.isSubscriber && contact.isBlocked
        showDeleteOption.value = ServiceFlags.deleteEnabled && contact.isSubscriber
        // These two require a non-subscriber, so they never show alongside the options that
        // require isSubscriber.
        showNonSubscriberOption.value = ServiceFlags.nonSubscriberOptionEnabled && !contact.isSubscriber
        showInviteButton.value = ServiceFlags.inviteButtonEnabled && !contact.isSubscriber
    }

    companion object {
        /**
         * Subtracts the stored time adjustment first; an adjusted value of 0 or -1 is reported as
         * offline, so a raw time equal to the adjustment, or 1 below it, also reads as offline.
         */
        fun formatLastOnline(activity: Activity, lastOnlineTime: Long): String {
            val adjustedTime = lastOnlineTime - PreferenceDataManager.getTimeAdjustment()
            return if (adjustedTime == 0L || adjustedTime == -1L) {
                return activity.resources.getString(StringRes.offline)
            } else {
                // Both calendars use the default time zone, so day, month and year comparisons are
                // made in local time.
                val last_online_time = Calendar.getInstance()
                last_online_time.timeInMillis = adjustedTime
                val current_time = Calendar.getInstance()
                // Example: a time earlier on the same local day, at 14:05, is rendered as
                // lastOnline, a space, today_at_ and 02:05 PM in an English locale; only that one
                // space is added, so any other spacing must come from the resources.
                if (current_time[Calendar.DAY_OF_MONTH] == last_online_time[Calendar.DAY_OF_MONTH] && current_time[Calendar.MONTH] == last_online_time[Calendar.MONTH] && current_time[Calendar.YEAR] == last_online_time[Calendar.YEAR]) {
                    val simpleDateFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
                    activity.getString(StringRes.lastOnline) + " " + activity.getString(StringRes.today_at_) + simpleDateFormat.format(adjustedTime)
                } else if (current_time[Calendar.DAY_OF_MONTH] - last_online_time[Calendar.DAY_OF_MONTH] == 1 && current_time[Calendar.MONTH] == last_online_time[Calendar.MONTH] && current_time[Calendar.YEAR] == last_online_time[Calendar.YEAR]) {
                    val simpleDateFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
                    activity.getString(StringRes.lastOnline) + " " + activity.getString(StringRes.yesterday_at_) + simpleDateFormat.format(adjustedTime) }
                else if (current_time[Calendar.YEAR] == last_online_time[Calendar.YEAR]) {
                    val formatter = SimpleDateFormat("MMMM dd", Locale.getDefault())
                    val simpleDateFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
                    activity.getString(StringRes.lastOnline) + " " + formatter.format(adjustedTime) + activity.getString(StringRes._at_) + simpleDateFormat.format(adjustedTime)
                } else {
                    val formatter = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
                    val simpleDateFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
                    activity.getString(StringRes.lastOnline) + " " + formatter.format(adjustedTime) + activity.getString(StringRes._at_) + simpleDateFormat.format(adjustedTime)
                }
            }
        }

        /**
         * Each call loads a fresh drawable from the application context. Away, Offline and
         * Invisible share the away icon, DoNotDisturb and Sleep share the sleeping icon, and any
         * state not listed falls back to the online icon.
         */
        fun getPresenceDrawable(state: PresenceState): Drawable? {
            return when (state) {
                PresenceState.Away,
                PresenceState.Offline -> ContextCompat.getDrawable(AppContext.access.getContext(), DrawableIds.ic_presence_away)

                PresenceState.Busy -> ContextCompat.getDrawable(AppContext.access.getContext(), DrawableIds.ic_presence_busy)

                PresenceState.Invisible -> ContextCompat.getDrawable(AppContext.access.getContext(), DrawableIds.ic_presence_away)

                PresenceState.DoNotDisturb,
                PresenceState.Sleep -> ContextCompat.getDrawable(AppContext.access.getContext(), DrawableIds.ic_presence_sleeping)

                PresenceState.VoiceMail -> ContextCompat.getDrawable(AppContext.access.getContext(), DrawableIds.ic_presence_voicemail)

                else -> ContextCompat.getDrawable(AppContext.access.getContext(), DrawableIds.ic_presence_online)
            }
        }
    }
}
