/*
 * Type 0 stores a welcome message as an incoming chat entry and announces it, but only when its
 * text differs from the one the service last saw. Any other type downloads a profile picture. The
 * service's welcomeMessage field is updated before the entry is saved, so a repeat of the same
 * text is dropped. The service's single MessageNotifier is filled in and posted to the service
 * handler. The entry is saved through the Executor, separately from the notification.
 */
package app.dialer.tasks;

import android.text.TextUtils;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.other.helper_chat.ChatProperties;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.logger.Timber;
import app.calllog.MessageEntry;
import app.dispatch.TaskRunner;
import app.res.StringRes;

public final class WelcomeMessageTask implements Runnable {
   public final int taskType;
   public final DialerService service;
   public final String welcomeMessage;
   public final String number;

   public WelcomeMessageTask(DialerService service, String welcomeMessage, String number, int taskType) {
      this.taskType = taskType;
      this.service = service;
      this.welcomeMessage = welcomeMessage;
      this.number = number;
   }

   @Override
   public final void run() {
      switch(this.taskType) {
      case 0:
         DialerService service = this.service;
         // service.welcomeMessage must not be null, or this comparison throws.
         if(!service.welcomeMessage.equals(this.welcomeMessage)) {
            String message = this.welcomeMessage;
            service.welcomeMessage = message;
            Timber.i(" welcomeMessage " + service.welcomeMessage);
            String senderNumber = this.number;
            Timber.i(" welcomeMessage number " + senderNumber);
            MessageEntry entry = new MessageEntry();
            entry.content = message;
            // A null or empty number, or the literal "From App" in any letter case, is replaced by
            // the app name string.
            if(TextUtils.isEmpty(senderNumber)) {
               senderNumber = Supplier.getString(StringRes.app_name);
            }

            entry.number = senderNumber;
            if(senderNumber.equalsIgnoreCase("From App")) {
               entry.number = Supplier.getString(StringRes.app_name);
            }

            Timber.i(" welcomeMessage me.number " + entry.number);
            entry.deliveryStatus = 3210;
            entry.time = System.currentTimeMillis();
            entry.type = 1;
            // isActive reads groupId and chatType before this method sets groupId, so it sees the
            // values the MessageEntry was created with. An active chat gets status 0, any other
            // gets 1.
            if(ChatProperties.isActive(entry.number, entry.groupId, entry.chatType)) {
               entry.status = 0;
            } else {
               entry.status = 1;
            }

            // The int hash of the number is joined with the user name, e.g. a hash of 12345 and
            // user u1 gives "12345u1". A negative hash keeps its minus sign.
            entry.callerId = entry.number.hashCode() + PreferenceDataManager.getUserName();
            entry.groupId = "";
            entry.broadCastSeq = 999L;
            entry.broadcastId = String.valueOf(999);
            Timber.i(" welcome messageEntry " + entry.toString());
            // The save is queued on the Executor while the notification is posted to the handler,
            // so the notification can run before the entry is stored.
            Executor.ex(new TaskRunner(entry, 23));
            String time = String.valueOf(System.currentTimeMillis());
            // The notifier is one shared object that is overwritten and then posted. A second
            // welcome message handled before the first post runs replaces these fields.
            MessageNotifier notifier = service.messageNotifier;
            notifier.number = entry.number;
            notifier.content = entry.content;
            notifier.groupId = entry.groupId;
            notifier.time = time;
            notifier.extra = null;
            notifier.encrypted = entry.chatType;
            service.handler.post(notifier);
         }
         break;
      default:
         org.bouncycastle.jcajce.util.a_2 callback = new org.bouncycastle.jcajce.util.a_2(this, 1);
         // When ProfilePictureTask builds this task, the welcomeMessage field holds the user name
         // and the number field holds the hash, so the user name is what gets passed here.
         ProfileApi.downloadProfilePicture(this.service, this.welcomeMessage, callback);
      }

   }
}
