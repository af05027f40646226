/*
 * Three steps of profile picture handling share one runnable class, chosen by taskType. Type 0
 * decides whether a download is needed and posts it to the service handler. Type 1 requeues the
 * same arguments as type 2 on the Executor. Any other type broadcasts a display status for a user
 * and passes it to the call event hook when one is set. The service's profilePictureDownloads list
 * is shared state: while a user name is in it, no second download is posted for that user.
 */
package app.dialer.tasks;

import android.text.TextUtils;

import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventStatusData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.elvalio.itelmobiledialer.base.BaseApplication;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.logger.Timber;

import java.util.ArrayList;

public final class ProfilePictureTask implements Runnable {
   public final int taskType;
   public final DialerService service;
   public final String hash;
   public final String userName;

   public ProfilePictureTask(DialerService service, String hash, String userName, int taskType) {
      this.taskType = taskType;
      this.service = service;
      this.hash = hash;
      this.userName = userName;
   }

   @Override
   public final void run() {
      String userName = this.userName;
      String hash = this.hash;
      DialerService service = this.service;
      switch(this.taskType) {
      case 0: {
         ArrayList list = DialerService.sharedList;
         Timber.d("downloadProfilePicture called hash: " + hash + ", userName: " + userName);
         String subscriberHash = SubscriberRepo.get().getSubscriberHash(userName);
         // A missing stored hash counts as empty, so any non-empty incoming hash triggers a
         // download for a user who has none.
         String storedHash = "";
         if(subscriberHash != null) {
            storedHash = subscriberHash;
         }

         // For example, an incoming hash "abc" with stored "abc" does nothing, while stored "" or
         // "abd" leads to a download. An empty or null incoming hash never does.
         if(!TextUtils.isEmpty(hash) && !hash.equals(storedHash)) {
            ArrayList downloads = service.profilePictureDownloads;
            // The name is added before the download is posted, so a second call that arrives
            // before the download runs finds the name and posts nothing.
            if(!downloads.contains(userName)) {
               downloads.add(userName);
               // WelcomeMessageTask takes the user name in its welcomeMessage slot and the hash in
               // its number slot. Its type 1 branch passes that user name to
               // ProfileApi.downloadProfilePicture.
               WelcomeMessageTask downloadTask = new WelcomeMessageTask(service, userName, hash, 1);
               service.handler.post(downloadTask);
            }
         }
         break;
      }
      case 1: {
         ArrayList list = DialerService.sharedList;
         Executor.ex(new ProfilePictureTask(service, hash, userName, 2));
         break;
      }
      default: {
         ArrayList list = DialerService.sharedList;
         // In this branch the hash field carries the display status value. It is broadcast once on
         // its own and once paired with userName.
         service.broadcastValue("display_status", hash);
         String[] values = new String[]{userName, hash};
         service.broadcastValues("display_status_callid", values);
         AbsCallEventHook hook = BaseApplication.callEventHook;
         if(hook != null) {
            CallEventType eventType = CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID;
            CallEventStatusData statusData = new CallEventStatusData(userName, hash);
            hook.dispatchEvent(eventType, statusData);
         }
      }
      }

   }
}
