package com.elvalio.itelmobiledialer.ui.fragment.settings

import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.solnetro.base.data.db.entities.CustomNotificationParam
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.util.ChatMessageHelper
import app.task.NotificationEntry
import app.notification.CustomNotificationFactory
import app.notification.NotificationChannelManager
import o2.d0_2
import res.R

/**
 * Action 0 updates the voice-mail switch, 1 deletes a draft, anything else posts a notification.
 * Payload must be a SettingsFragment, String or NotificationEntry to match, or the cast throws
 * ClassCastException.
 */
class SettingsBackgroundTask(private val action: Int, private val payload: Any?,
                             private val voiceMail: Boolean, private val enabled: Boolean) : Runnable {
    private fun actionNegative() {
        with (payload as SettingsFragment) {
            binding.progressBar.visibility = View.GONE
            binding.compatSwitchItem2.visibility = View.VISIBLE
            // Detached so setting isChecked below doesn't fire the listener; reattached
            // afterwards.
            binding.compatSwitchItem2.setOnCheckedChangeListener(null)

            // When voiceMail is true, the requested state is saved and shown; otherwise the switch
            // returns to its earlier state.
            if (voiceMail) {
                PreferenceDataManager.setVoicemailEnabled(enabled)
                binding.compatSwitchItem2.isChecked = enabled
            } else {
                binding.compatSwitchItem2.isChecked = !enabled
            }

            binding.compatSwitchItem2.setOnCheckedChangeListener(inAppPurchaseListener)
        }
    }

    private fun actionChat() {
        val target = payload as String
        MessageRepo.get().deleteMessageByCallID(ChatMessageHelper.getDraftKey(target, voiceMail, enabled))
    }

    private fun actionNotification() {
        val notificationEntry = payload as NotificationEntry
        val groupId = notificationEntry.groupId

        // var because the voiceMail branch below replaces it.
        var customNotificationParam : CustomNotificationParam? = CustomNotificationFactory.paramsIfEnabled(groupId)

        // check if we have to show notification or not
        if (!TextUtils.isEmpty(groupId) && !CustomNotificationFactory.loadDefaultParams().isGroupNotificationEnabled) {
            return
        }

        // Nothing is shown when there are no params or pop-ups are off.
        if (customNotificationParam == null || !customNotificationParam.popUpNotification) {
            return
        }

        if (voiceMail) {
            // Only after both checks pass are the params swapped for the dumb channel.
            customNotificationParam = CustomNotificationParam.createDumbNotificationParam("dumb_notification_channel")
        }


        val NOTIFICATION_CHANNEL_ID = customNotificationParam.notificationChannelID
        val notificationManager = notificationEntry.dialerService

        val notificationBuilder =
            d0_2(
                notificationManager,
                NOTIFICATION_CHANNEL_ID
            )
        val notification = notificationBuilder.E

        // summary text, marked as set
        notificationEntry.inboxStyle.d =
            d0_2.c(notificationManager.getString(R.string.group_updated))
        notificationEntry.inboxStyle.a_4 = true

        if (notificationEntry.message != null) {
            notificationEntry.inboxStyle.e.add(
                d0_2.c(notificationEntry.message))
        }

        notificationEntry.inboxStyle.c = d0_2.c(notificationEntry.title)

        // Create notification
        notification.icon = R.drawable.ic_notification_small

        notificationBuilder.e = d0_2.c(notificationEntry.title)
        notificationBuilder.f = d0_2.c(notificationEntry.message)
        notificationBuilder.g(notificationEntry.inboxStyle)
        notificationBuilder.x = notificationManager.resources.getColor(R.color.primary)

        notificationBuilder.k = 1
        notificationBuilder.v = "msg"
        notificationBuilder.g = notificationEntry.contentIntent
        // auto-cancel flag
        notificationBuilder.d(0x00000010, true)

        // set vibration
        notification.vibrate = NotificationChannelManager.vibrationPatterns.get(customNotificationParam.messageVibrationMode)

        notificationBuilder.r = groupId

        //set sound
        val messageRingTone = customNotificationParam.messageRingTone
        if (messageRingTone != null) {
            notificationBuilder.f(Uri.parse(messageRingTone))
        } else {
            // A null ringtone is passed explicitly rather than skipping the call.
            notificationBuilder.f(null)
        }

        val notificationToShow = notificationBuilder.b()

        // Here enabled true suppresses posting, as does a muted entry; the notification is still
        // built.
        if (!enabled && !notificationEntry.isMuted) {
            NotificationChannelManager.instance.dataSource.b(notificationEntry.unreadCount, notificationToShow)
        }
    }

    override fun run() {
        when (action) {
            0 -> actionNegative()
            1 -> actionChat()
            else -> actionNotification()
        }
    }
}
