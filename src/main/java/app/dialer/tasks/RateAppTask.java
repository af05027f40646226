/*
 * Shows the rate-app dialog in two stages. Type 0 checks the call log and the SHOW_RATE_APP_DIALOG
 * preference, and when both allow it hands a type 1 task to Gui. Type 1 opens DialogActivity and
 * then clears the preference, so the dialog is not offered again until something sets the
 * preference back to true.
 */
package app.dialer.tasks;

import android.content.Context;
import android.content.Intent;

import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.repo.CallLogRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.dialogues.DialogActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.types.DialogType;

public final class RateAppTask implements Runnable {
   public final StateSyncTask host;
   public final int taskType;

   public RateAppTask(StateSyncTask host, int taskType) {
      this.taskType = taskType;
      this.host = host;
   }

   @Override
   public final void run() {
      switch(this.taskType) {
      case 0:
         StateSyncTask host = this.host;
         CallLogRepo repo = CallLogRepo.get();
         // Both checks must pass, and the preference counts as false when it has never been set.
         boolean shouldShow = repo.shouldShowRateAppDialog();
         if(shouldShow) {
            boolean enabled = PreferenceDataManager.quickGet("SHOW_RATE_APP_DIALOG", false);
            if(enabled) {
               Gui.get().run(new RateAppTask(host, 1));
            }
         }
         break;
      default:
         // The host's target must be a DialerService or this cast throws ClassCastException.
         // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a context that
         // is not an activity.
         Context context = (DialerService)this.host.target;
         Intent intent = new Intent();
         Class activityClass = DialogActivity.class;
         intent.setClass(context, activityClass);
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         DialogType dialogType = DialogType.RATE_APP;
         intent.putExtra("KEY_DIALOG_TYPE", dialogType);
         context.startActivity(intent);
         PreferenceDataManager.quickPut("SHOW_RATE_APP_DIALOG", false);
      }

   }
}
