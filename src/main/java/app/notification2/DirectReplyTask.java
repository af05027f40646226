/*
 * Sends the text typed into a message notification's inline reply, then shows a reply
 * notification. run reads the reply from the extras and queues it as a MessageRecord on
 * PendingQueue for the target number or group. It then builds a NotificationState from
 * ChatNotifier, stores the result on the receiver and shows it after a short pause.
 */
package app.notification2;

import android.content.Context;
import android.os.Bundle;

import app.task.ChatNotifier;
import app.task.NotificationState;

import call.state.MessageRecord;
import call.state.PendingQueue;

import com.solnetro.base.data.db.repo.GroupRepo;
import com.elvalio.itelmobiledialer.notification.notification_intent_receiver.MessageNotificationIntentReceiver;
import com.elvalio.logger.Timber;

import java.util.Objects;

public final class DirectReplyTask implements Runnable {
   public final Context context;
   public final Bundle extras;
   public final int notificationId;
   public final MessageNotificationIntentReceiver receiver;
   public final int subscriptionId;

   public DirectReplyTask(MessageNotificationIntentReceiver receiver, Bundle extras, int notificationId, Context context, int subscriptionId) {
      this.receiver = receiver;
      this.extras = extras;
      this.notificationId = notificationId;
      this.context = context;
      this.subscriptionId = subscriptionId;
   }

   @Override
   public final void run() {
      int subscriptionId = this.subscriptionId;
      MessageNotificationIntentReceiver receiver = this.receiver;
      if (receiver.isGroupChat) {
         GroupRepo.get().getGroupById(receiver.targetId);
      }

      // The key carries the notification id, so notification 7 reads key_text_reply7; the extras
      // must use the same suffix.
      String replyKey = "key_text_reply" + this.notificationId;
      CharSequence replyInput = this.extras.getCharSequence(replyKey);
      // With no reply under that key this throws NullPointerException, and nothing is queued or
      // shown.
      Objects.requireNonNull(replyInput);
      String message = replyInput.toString();
      Timber.i("directReplyMessage : %s", message);
      Timber.e("DialerService IM Event created with number: %s and message: %s", receiver.targetId, message);

      try {
         MessageRecord record = new MessageRecord(receiver.targetId, message);
         // count carries the subscription id and flagged marks a group chat. A failure to queue is
         // only logged, and the notification is still shown.
         record.count = subscriptionId;
         record.flagged = receiver.isGroupChat;
         PendingQueue.queue.put(record);
      } catch (Exception e) {
         Timber.w(e);
      }

      Timber.i("message sent");
      String groupId = "";
      String number;
      // Exactly one of groupId and number holds the target id; the other stays empty.
      if (receiver.isGroupChat) {
         groupId = receiver.targetId;
         number = "";
      } else {
         number = receiver.targetId;
      }

      NotificationState state = ChatNotifier.createState();
      state.groupId = groupId;
      state.number = number;
      state.context = this.context;
      state.isReply = true;
      state.replyText = message;
      state.subscriptionId = subscriptionId;
      // The built store is kept on the receiver, and the last line reads it back from there.
      receiver.messageStore = state.build();

      // Short pause before showing the reply notification
      try {
         // An interrupt during the pause is swallowed, and the notification is shown anyway.
         Thread.sleep(300L);
      } catch (Exception ignored) {
      }

      receiver.messageStore.showIfAllowed();
   }
}
