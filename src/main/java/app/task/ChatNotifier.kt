/*
 * Holds the settings and content of one chat's notification and decides whether to post it. A
 * caller fills the public fields, may patch the MessagingStyle history with updateMessage, then
 * calls showIfAllowed or show, and both hand this object to a TaskRunner on Executor. The
 * companion maps are static and shared by every instance. Per-chat ids live in
 * NotificationEntry.notificationIds under the chat's key, and end-to-end ids live in
 * e2eNotificationIds under "name-e2e-id" keys. cancelNotification and clearAll cancel those ids
 * through NotificationChannelManager and drop the entries.
 */
package app.task

import android.content.Context
import android.text.TextUtils
import androidx.core.graphics.drawable.IconCompat
import app.common.constants.FeatureFlags
import app.notification.NotificationChannelManager
import app.util2.StackDumper
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.model.MessagesToCallID
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.other.helper_chat.ChatProperties
import com.elvalio.logger.Timber
import app.chat.ActiveSettings
import androidx.core.app.NotificationCompat.Action as ChannelSettings
import androidx.core.app.NotificationCompat.MessagingStyle as ConversationGroup
import androidx.core.app.NotificationCompat.MessagingStyle.Message as StoredMessage
import android.app.PendingIntent

class ChatNotifier {

    var context: Context? = null
    var isReady: Boolean = false
    var conversation: ConversationGroup? = null
    var chatType: Int = 0


    var isVibrate: Boolean = false
    var isSound: Boolean = false
    var isHeadsUp: Boolean = false
    var isSilent: Boolean = false
    var isLight: Boolean = false
    var isOngoing: Boolean = false
    var secondaryChannel: ChannelSettings? = null
    var primaryChannel: ChannelSettings? = null
    var isGroup: Boolean = false
    var groupId: String? = null


    var targetName: String? = null
    var text: String? = null


    var largeIcon: IconCompat? = null
    var subText: String? = null
    var sender: String? = null
    var notificationType: Int = 0


    var contentIntent: PendingIntent? = null
    var replyIntent: PendingIntent? = null
    var deleteIntent: PendingIntent? = null

    var title: String? = null
    var category: String? = null

    /** The chat's key, which picks its notification params and group: the group, else the peer. */
    val notificationKey: String?
        get() = if (isGroup) groupId else targetName

    /** A non-empty tag posts the notification on the silent channel, as isSilent does. */
    var silentTag: String? = null

    /** The shortcut shows the chat's title, or its key when there is no title. */
    val shortcutLabel: String
        get() = if (TextUtils.isEmpty(title)) notificationKey.orEmpty() else title!!

    /**
     * One id per chat, kept in NotificationEntry.notificationIds under the chat's key, so a new
     * message replaces the chat's notification and cancelNotification finds the id.
     */
    val notificationId: Int
        get() = NotificationEntry.notificationIds.getOrPut(notificationKey) { notificationKey.hashCode() }!!

    /**
     * Static state shared by every ChatNotifier. Entries in e2eNotificationIds and pendingMessages
     * stay until cancelNotification or clearAll removes them.
     */
    companion object {
        @JvmField
        val pendingKeys: HashMap<String?, Any?> = HashMap()
        @JvmField
        val pendingMessages: HashMap<String?, Any?> = HashMap()
        @JvmField
        val e2eNotificationIds: HashMap<String?, Int?> = HashMap()
        var activeSettings: ActiveSettings? = null

        @JvmStatic
        fun clearAll() {
            // Each stored end-to-end id is cancelled and null values are skipped. pendingKeys and
            // NotificationEntry.notificationIds are not touched, so the per-chat ids survive this
            // call.
            for (item in e2eNotificationIds) {
                val value = item.value
                if (value != null) {
                    // the id is cancelled three times in a row
                    NotificationChannelManager.instance.notifier.cancelId(value)
                    NotificationChannelManager.instance.notifier.cancelId(value)
                    NotificationChannelManager.instance.notifier.cancelId(value)
                }
            }

            e2eNotificationIds.clear()
            pendingMessages.clear()
        }

        /**
         * Returns a fresh state with all four flags off.
         */
        @JvmStatic
        fun createState(): NotificationState {
            val state = NotificationState()
            state.isShown = (false)
            state.isExpanded = (false)
            state.isPinned = (false)
            state.isHandled = (false)
            return state
        }

        @JvmStatic
        fun cancelNotification(notificationId: Int, targetName: String) {

            // The per-chat id is looked up by targetName itself, while notificationId stores a
            // group chat under its groupId, so a group's entry is found only when the group id is
            // passed here.
            if (NotificationEntry.notificationIds.containsKey(targetName)) {
                val integer = NotificationEntry.notificationIds[targetName]
                if (integer != null) {
                    NotificationChannelManager.instance.notifier.cancelId(integer)
                    NotificationChannelManager.instance.notifier.cancelId(integer)
                    NotificationChannelManager.instance.notifier.cancelId(integer)
                }
                NotificationEntry.notificationIds.remove(targetName)
            }
            if (NotificationEntry.pendingTargets.containsKey(targetName)) {
                NotificationEntry.pendingTargets.remove(targetName)
            }

            // The end-to-end key joins the name and the id, so targetName "bob" with
            // notificationId 7 gives "bob-e2e-7". Only that exact key is cancelled.
            val key = "$targetName-e2e-$notificationId"
            if (e2eNotificationIds.containsKey(key)) {
                val integer = e2eNotificationIds[key]
                if (integer != null) {
                    NotificationChannelManager.instance.notifier.cancelId(integer)
                    NotificationChannelManager.instance.notifier.cancelId(integer)
                    NotificationChannelManager.instance.notifier.cancelId(integer)
                }
                e2eNotificationIds.remove(key)
            }

            // The pendingMessages entry for the key is dropped even when no end-to-end id was
            // stored.
            pendingMessages.remove(key)
        }

    }

    /**
     * Finds the first stored message whose timestamp equals the incoming one. If the incoming text
     * is the deletion marker, the stored message is removed; any other text replaces it with a new
     * Message that keeps the old timestamp and sender. For example, a message at timestamp 1000
     * edited to "hi" becomes "hi" at 1000. Returns true on a match and false when nothing matches.
     * conversation must be set, and a null argument throws as soon as one message is compared.
     */
    fun updateMessage(messagesToCallID: MessagesToCallID?): Boolean {
        for (i in 0..<this.conversation!!.messages.size) {
            val storedMessage = this.conversation!!.messages[i]

            if (storedMessage.timestamp == messagesToCallID!!.timestamp) {
                val isDeleted = messagesToCallID.message == "This message is deleted..."

                if (isDeleted) {
                    // Removing an item inside the index loop works here because the return below
                    // ends the loop right after.
                    this.conversation!!.messages.remove(storedMessage)
                    Timber.d("showNotification delete msg: %s", storedMessage.text)
                } else {
                    val newMessage = StoredMessage(
                        messagesToCallID.message,
                        storedMessage.timestamp,
                        storedMessage.sender
                    )
                    // The stored Message is not edited in place; its slot gets a new object
                    // instead.
                    this.conversation!!.messages[i] = newMessage
                    Timber.d("showNotification update msg: %s", storedMessage.text)
                }
                return true
            }
        }

        return false
    }

    /** Queues the notification without the checks of showIfAllowed. */
    fun show() {
        Executor.ex(TaskRunner(this, 0))
    }

    /**
     * Runs each gate in order and returns silently at the first one that fails. Only when every
     * gate passes is the task queued, in the same way show does it.
     */
    fun showIfAllowed() {
        // The call stack is dumped on every call, before any of the checks.
        StackDumper.dumpStackTrace()
        if (ChatProperties.isActive(targetName, groupId, chatType)) return
        // Stops whenever shouldNotify returns true.
        if (NotificationChannelManager.shouldNotify()) return

        if (chatType == 1) {
            // the flag is read, but chat type 1 is never notified from here
            FeatureFlags.isEnabled
            return
        }

        // A group chat needs three things: the preference store ready, the user marked ready for
        // notifications (default off) and group notifications switched on (default on).
        if (!TextUtils.isEmpty(groupId) && (!PreferenceDataManager.isReadyForUse()
                    || !PreferenceDataManager.quickGet("USER_READY_FOR_NOTIFICATION", false)
                    || !PreferenceDataManager.quickGet("show_group_im_notification", true))
        ) {
            return
        }
        // One-to-one chats pass the same gate but check show_single_im_notification. When both
        // groupId and targetName are set, both gates apply.
        if (!TextUtils.isEmpty(targetName) && (!PreferenceDataManager.isReadyForUse()
                    || !PreferenceDataManager.quickGet("USER_READY_FOR_NOTIFICATION", false)
                    || !PreferenceDataManager.quickGet("show_single_im_notification", true))
        ) {
            return
        }

        Executor.ex(TaskRunner(this, 0))
    }
}
