/*
 * Runs one of two state jobs for the dialer, chosen by taskType. Type 0 starts DialerTask 9 when
 * enabled is false and the dialer is running, queues the rate-app check that reads this task's
 * target, and sends an inter-terminal call-log update. Type 1 shows the running call notification
 * for the target service when enabled is true and call states exist.
 */
package app.dialer.tasks;

import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.call.CallNotifications;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalCallLogUpdateRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalMessageUpdateRequest;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.logger.Timber;

public final class StateSyncTask implements Runnable {
   public final Object target;
   public final boolean enabled;
   public final int taskType;

   public StateSyncTask(Object target, int taskType, boolean enabled) {
      this.taskType = taskType;
      this.target = target;
      this.enabled = enabled;
   }

   /**
    * Always builds a type 1 task whose target is the given service.
    */
   public StateSyncTask(boolean enabled, String value, DialerService service) {
      this.taskType = 1;
      this.target = service;
      this.enabled = enabled;
   }

   @Override
   public final void run() {
      switch(this.taskType) {
      case 0:
         if(!this.enabled && PreferenceDataManager.isDialerRunning()) {
            new Thread(new DialerTask(9)).start();
         }

         // RateAppTask later casts this task's target to DialerService, so a type 0 task needs a
         // DialerService as its target.
         Executor.ex(new RateAppTask(this, 0));
         try {
            // The call-log request becomes the body of the message request. A failure while
            // building or sending it is printed and caught, after the earlier work has already
            // been started or queued.
            WSInterTerminalCallLogUpdateRequest callLogRequest = new WSInterTerminalCallLogUpdateRequest();
            WSInterTerminalMessageUpdateRequest messageRequest = new WSInterTerminalMessageUpdateRequest();
            messageRequest.setBody(callLogRequest);
            DialerService.sendInterTerminalMessage(messageRequest);
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      case 1:
         if(this.enabled && AbsCallStates.Companion.getCallStates() != null) {
            DialerService service = (DialerService)this.target;
            Timber.d("Show running call notification: outgoing");
            CallNotifications.INSTANCE.handleCallNotification(service);
         }
         break;
      // The default branch, a copy of library internals, is in StateSyncTaskLibraryInternals.java.
      }
   }
}
