/*
 * Carries the display data of one notification: intent, mute state, priority, style, title and
 * unread count. An InboxStyle collects the lines before the notification is posted. The companion
 * maps are static and shared with ChatNotifier, which reads them and removes entries.
 */
package app.task

import android.app.PendingIntent
import com.elvalio.itelmobiledialer.service.DialerService
import androidx.core.app.NotificationCompat.Style as ChatSettings

class NotificationEntry(
    val groupId: String,
    modifier: String,
    val dialerService: DialerService?,
    val message: String
) {
    companion object {
        /**
         * Maps a chat key to its notification id. ChatNotifier.notificationId fills it and
         * cancelNotification removes entries.
         */
        @JvmField
        val notificationIds: HashMap<String?, Int?> = HashMap()
        /**
         * ChatNotifier.cancelNotification removes entries here under the chat's targetName.
         */
        @JvmField
        val pendingTargets = HashMap<String, Any?>()
    }

    var contentIntent: PendingIntent? = null
    var isMuted: Boolean = false
    var priority: Int = 0
    var style: ChatSettings? = null
    /** The lines of the group notification, built up before it is shown. */
    val inboxStyle = androidx.core.app.NotificationCompat.InboxStyle()
    var title: String? = null
    var unreadCount: Int = 0


}
