/*
 * One runnable holds an ID and a status, and its taskType decides what the ID names. It can be a
 * message whose delivery status is set, a group for which a video conference call is started, a
 * message whose seen status is sent over the web socket, or, for any other type, an SMS query
 * whose delivery status is updated. Nothing is returned. Each branch writes to a repository, sends
 * a broadcast, shows a toast or posts to the main thread.
 */
package app.dialer.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.SMSRepo;
import com.solnetro.base.other.helper_chat.ChatWindowEventHook;
import com.solnetro.base.other.helper_chat.Group;
import com.solnetro.base.util.Toaster;
import com.elvalio.itelmobiledialer.notification.notification_intent_receiver.MessageNotificationIntentReceiver;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ChatActionRunnable;
import app.common.constants.AppState;

import java.util.ArrayList;

public final class MessageStatusTask implements Runnable {
   public final int taskType;
   public final String id;
   public final int status;

   public MessageStatusTask(String id, int status, int taskType) {
      this.taskType = taskType;
      this.id = id;
      this.status = status;
   }

   @Override
   public final void run() {
      switch(this.taskType) {
      case 0: {
         ArrayList list = DialerService.sharedList;
         MessageRepo repo = MessageRepo.get();
         String messageId = this.id;
         // The status is written only while the stored delivery status is -1. Once a status is
         // stored, later tasks for that message change nothing and play no sound.
         if(repo.getDeliveryStatus(messageId) == -1) {
            MessageRepo.get().updateMessageDeliveryStatus(messageId, this.status);
            ChatWindowEventHook.dispatchEvent(ChatWindowEvent.PlayMessageSentSound);
         }
         break;
      }
      case 1: {
         GroupRepo repo = GroupRepo.get();
         String groupId = this.id;
         // A user who has left the group gets ChatActionRunnable 9 posted to the main thread
         // instead of a call.
         if(!repo.hasLeftGroup(groupId)) {
            // The check is inclusive: with a limit of 8, a group of 8 members starts the call and
            // a group of 9 gets the toast.
            int memberCount = new Group(GroupRepo.get().getGroupById(groupId)).numberOfGroupMembersIncludingMyNumberAndCreatorsNumber.length;
            int maxMembers = app.common.constants.CallSettings.maxGroupCallMembers;
            if(memberCount <= maxMembers) {
               Context context = AppContext.getAccess().getContext();
               Intent intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("com.elvalio.itelmobiledialer.dialerguiintent",
                     "makevideoconferencecall", groupId);
               intent.putExtra("videoStatus", this.status);
               // Setting the package limits the broadcast to receivers inside this app.
               intent.setPackage(context.getPackageName());
               context.sendBroadcast(intent);
            } else {
               Toaster.toast(String.format("Group calling with more than %d member is not supported",
                     Integer.valueOf(maxMembers)));
            }
         } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            ChatActionRunnable action = new ChatActionRunnable(9);
            mainHandler.post(action);
         }
         break;
      }
      case 2: {
         String messageId = this.id;
         int defaultFlag = MessageNotificationIntentReceiver.DEFAULT_FLAG;
         long groupMessageId = -1L;
         try {
            groupMessageId = Long.parseLong(MessageRepo.get().getMessageGroupID(messageId));
         } catch (Exception e) {
            // The group ID stays -1 when it is missing or not numeric
         }

         // The group ID lookup above runs even for a null message ID; only the send is skipped.
         if(messageId != null) {
            ImMessageSender sender = ImMessageSender.getInstance();
            // Only status 1 counts as seen. Every other value sends false.
            boolean seen = this.status == 1;
            int editCount = MessageRepo.get().getEditCount(messageId);
            // Without a web socket manager nothing is sent and no error is raised.
            if(sender.webSocketManager != null) {
               sender.webSocketManager.sendMessageSeenStatus(messageId, seen, editCount, groupMessageId);
            }
         }
         break;
      }
      default:
         // Any taskType other than 0, 1 or 2 treats the ID as an SMS query ID.
         SMSRepo.get().updateSMSDeliveryStatusByQueryId(this.id, this.status);
      }

   }
}
