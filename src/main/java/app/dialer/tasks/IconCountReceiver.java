/*
 * Refreshes the app icon's badge count when a broadcast carries either the missed-call or the
 * unseen-message signal key. Broadcasts with no extras, or with neither key, are ignored.
 */
package app.dialer.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.solnetro.base.util.AppIconNotification;

public final class IconCountReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      BaseBundle extras = intent.getExtras();
      if(extras != null && (extras.containsKey("TYPE_MISSED_CALL_COUNT_SIGNAL")
            || extras.containsKey("TYPE_UNSEEN_IMS_COUNT_SIGNAL"))) {
         AppIconNotification.setCountInAppIcon();
      }

   }
}
