/*
 * Runnable that picks one of three jobs by an integer action code, reading payload as a different
 * type for each. Code 0 restores the voice-mail switch on a SettingsFragment after a request, code
 * 1 deletes a chat draft, and any other code builds a grouped inbox-style notification. The
 * voiceMail and enabled flags mean something different in each job. A payload of the wrong type
 * makes the cast throw.
 */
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
import androidx.core.app.NotificationCompat
import res.R

class SettingsBackgroundTask(private val action: Int, private val payload: Any?,
                             private val voiceMail: Boolean, private val enabled: Boolean) : Runnable {
    private fun actionNegative() {
        // Here payload must be the SettingsFragment; any other type throws ClassCastException
        // before the binding is touched.
        with (payload as SettingsFragment) {
            binding!!.progressBar.visibility = View.GONE
            binding!!.compatSwitchItem2.visibility = View.VISIBLE
            // The listener is detached first so that setting isChecked below does not fire
            // inAppPurchaseListener; it is reattached at the end.
            binding!!.compatSwitchItem2.setOnCheckedChangeListener(null)

            // When voiceMail is true the new state is saved and shown; otherwise the switch goes
            // back, so enabled=true leaves it unchecked.
            if (voiceMail) {
                PreferenceDataManager.setVoicemailEnabled(enabled)
                binding!!.compatSwitchItem2.isChecked = enabled
            } else {
                binding!!.compatSwitchItem2.isChecked = !enabled
            }

            binding!!.compatSwitchItem2.setOnCheckedChangeListener(inAppPurchaseListener)
        }
    }

    private fun actionChat() {
        val target = payload as String
        // Here payload must be the String target, and the draft key is built from it together with
        // both flags.
        MessageRepo.get().deleteMessageByCallID(ChatMessageHelper.getDraftKey(target, voiceMail, enabled))
    }

    private fun actionNotification() {
        val notificationEntry = payload as NotificationEntry
        val groupId = notificationEntry.groupId

        var customNotificationParam : CustomNotificationParam? = CustomNotificationFactory.paramsIfEnabled(groupId)

        // check if we have to show notification or not
        if (!TextUtils.isEmpty(groupId) && !CustomNotificationFactory.loadDefaultParams().isGroupNotificationEnabled) {
            // A non-empty groupId is dropped when group notifications are off in the default
            // params; an empty or null groupId skips this check.
            return
        }

        if (customNotificationParam == null || !customNotificationParam.popUpNotification) {
            return
        }

        if (voiceMail) {
            // The group's params are replaced by ones for the fixed "dumb_notification_channel"
            // id, which then supply the vibration mode and ringtone read below.
            customNotificationParam = CustomNotificationParam.createDumbNotificationParam("dumb_notification_channel")
        }


        val NOTIFICATION_CHANNEL_ID = customNotificationParam.notificationChannelID
        val notificationManager = notificationEntry.dialerService!!

        val notificationBuilder =
            NotificationCompat.Builder(
                notificationManager,
                NOTIFICATION_CHANNEL_ID
            )
        // summary text, marked as set
        notificationEntry.inboxStyle.setSummaryText(notificationManager.getString(R.string.group_updated))

        if (notificationEntry.message != null) {
            notificationEntry.inboxStyle.addLine(notificationEntry.message)
        }

        notificationEntry.inboxStyle.setBigContentTitle(notificationEntry.title)

        // Create notification
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_small)

        notificationBuilder.setContentTitle(notificationEntry.title)
        notificationBuilder.setContentText(notificationEntry.message)
        notificationBuilder.setStyle(notificationEntry.inboxStyle)
        notificationBuilder.setColor(notificationManager.resources.getColor(R.color.primary))

        // In NotificationCompat, 1 is PRIORITY_HIGH and "msg" is CATEGORY_MESSAGE.
        notificationBuilder.setPriority(1)
        notificationBuilder.setCategory("msg")
        notificationBuilder.setContentIntent(notificationEntry.contentIntent)
        // auto-cancel flag
        notificationBuilder.setAutoCancel(true)

        // set vibration
        notificationBuilder.setVibrate(NotificationChannelManager.vibrationPatterns.get(customNotificationParam.messageVibrationMode))

        notificationBuilder.setGroup(groupId)

        //set sound
        val messageRingTone = customNotificationParam.messageRingTone
        if (messageRingTone != null) {
            notificationBuilder.setSound(Uri.parse(messageRingTone))
        } else {
            notificationBuilder.setSound(null)
        }

        val notificationToShow = notificationBuilder.build()

        // The built notification is passed on only when enabled is false and the entry is not
        // muted; otherwise the work above has no visible effect.
        if (!enabled && !notificationEntry.isMuted) {
            NotificationChannelManager.instance.dataSource.b(notificationEntry.unreadCount, notificationToShow)
        }
    }

    override fun run() {
        // Codes 0 and 1 are fixed; every other value, negatives included, builds a notification.
        when (action) {
            0 -> actionNegative()
            1 -> actionChat()
            else -> actionNotification()
        }
    }
}
