/*
 * Handles taps on missed-call notification actions. Each broadcast starts DialerService and drops
 * the cached caller, group and tag data for the missed number. It then acts on the intent type: it
 * opens the dashboard or a chat window, queues an audio or video callback, or queues an inline
 * reply as a message. Unless a step throws, it finally sends registration and cancels the
 * notification by its id, whatever the type was.
 */
package com.elvalio.itelmobiledialer.notification.notification_intent_receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import app.notification.NotificationChannelManager
import app.privacy.PrivacyProtocol
import app.task.MissedCallNotifier
import call.state.MessageRecord
import call.state.PendingQueue
import call.state.TypedCallRecord
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.call.CallConstants
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.logger.Timber
import java.util.Objects

/**
 * The class is open but onReceive is final, so subclasses inherit this handling unchanged.
 */
open class MissedCallNotificationIntentReceiver : BroadcastReceiver() {
    final override fun onReceive(context: Context, intent: Intent) {
        val type = intent.type
        // Defaults to 0 when the extra is absent, and that id is the one cancelled at the end.
        val notificationId = intent.getIntExtra("notification_id", 0)
        val missedNumber = intent.getStringExtra("missed_call_notification_number")
        Timber.e("DialerService creating pending events type: %s", type)
        DialerService.start(context)
        if (missedNumber != null) {
            MissedCallNotifier.callerCache.remove(missedNumber)
            MissedCallNotifier.groupCache.remove(missedNumber)
            MissedCallNotifier.tagCache.remove(missedNumber)
        }
        if (type != null && type == "content_intent") {
            val intent1 = Intent(context, PrivacyProtocol.getDashboardClass())
            // NEW_TASK is required to start an activity from a receiver's context, and CLEAR_TOP
            // with SINGLE_TOP reuses an instance already at the top of the stack.
            intent1.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent1.putExtra("app.intent.call", "missed")
            context.startActivity(intent1)
        }
        if (type != null && type == "chat_window_intent") {
            val string = "${System.currentTimeMillis()}"
            val intent1 = Intent()
                .setClassName(context, "com.solnetro.base.im.theWindow.ChatWindowActivity")
            intent1.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Using a millisecond timestamp as the action makes each launch intent differ from
            // earlier ones.
            intent1.action = string
            intent1.putExtra("KEY_NUMBER", missedNumber)
            intent1.putExtra("KEY_GROUP_ID", "")
            context.startActivity(intent1)
        }
        if (type != null && type == "call_back") {
            try {
                val callbackNumber = intent.getStringExtra("missed_call_notification_number")
                // The number is read again from the same extra, and the call type marks this as an
                // audio callback.
                val callEvent = TypedCallRecord(
                    callbackNumber,
                    CallConstants.CallTypes.CALLTYPE_AUDIO
                )
                Timber.e("DialerService Call Event created with number: %s", callbackNumber)
                // Failures in creating or queueing the event are logged as warnings and do not
                // stop the steps after this block.
                PendingQueue.queue.put(callEvent)
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
        if (type != null && type == "video_call_back") {
            try {
                val callbackNumber = intent.getStringExtra("missed_call_notification_number")
                val callEvent = TypedCallRecord(
                    callbackNumber,
                    CallConstants.CallTypes.CALLTYPE_VIDEO
                )
                Timber.e("DialerService Call Event created with number: %s", callbackNumber)
                PendingQueue.queue.put(callEvent)
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
        if (type != null && type == "direct_reply") {
            // The reply key carries the notification id, so id 42 reads "key_text_reply42". A
            // missing result bundle or reply throws here, outside any try, which skips the final
            // registration and cancel.
            val charSequence =
                RemoteInput.getResultsFromIntent(intent)!!.getCharSequence("key_text_reply$notificationId")
            Objects.requireNonNull<CharSequence?>(charSequence)
            val replyText = charSequence.toString()
            // The reply goes to the number in the target extra, not to the missed-call number.
            val number = intent.getStringExtra("target")
            Timber.e(
                "DialerService IM Event created with number: %s" + " and message: %s",
                number,
                replyText
            )
            try {
                PendingQueue.queue.put(
                    MessageRecord(
                        number,
                        replyText
                    )
                )
            } catch (e2: Exception) {
                Timber.w(e2)
            }
        }
        IntentFactory.sendRegistration(context)
        NotificationChannelManager.instance.dataSource.cancel(notificationId)
    }
}
