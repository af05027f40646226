/*
 * Dispatches broadcasts to its DashboardActivity by checking the intent's extras against a fixed
 * list of keys and acting on the first one present. Most keys call straight into the activity. A
 * call request is relayed as a new broadcast to the dialer GUI action, and a balance update also
 * queues a DashboardTask.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import app.dialer.DialerConstants;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.logger.Timber;

public final class DashboardReceiver extends BroadcastReceiver {

    public final DashboardActivity dashboard;

    public DashboardReceiver(DashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        BaseBundle extras = intent.getExtras();
        // An intent with no extras is ignored, so every branch below can read the bundle without a
        // null check.
        if (extras == null) {
            return;
        }

        // Keys are tested in this order and only the first match acts, so an intent carrying both
        // exit and startcall just finishes the activity.
        if (extras.containsKey("exit")) {
            Timber.e("exit app called");
            dashboard.finish();
        } else if (extras.containsKey("app.intent.call")) {
            dashboard.openCallScreen();
        } else if (extras.containsKey("check_for_update")) {
            dashboard.checkForUpdateAndShowDialog();
        } else if (extras.containsKey("startcall")) {
            // The number is passed through unchanged; setPackage below limits delivery of the
            // relayed intent to receivers in this app's own package.
            String number = extras.getString("startcall");
            Timber.i("sendIntentMessageToDialer ++");
            Intent dialerIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
            dialerIntent.putExtra("startcall", number);
            dialerIntent.setPackage(dashboard.getPackageName());
            dashboard.sendBroadcast(dialerIntent);
            Timber.i("sendIntentMessageToDialer --");
        } else if (extras.containsKey("com.elvalio.itelmobiledialer.message.update_registration_image")) {
            // A missing or non-boolean value reads as false, and the same flag drives both the
            // registration indicator and the no-internet alert.
            boolean isRegistered = extras.getBoolean("com.elvalio.itelmobiledialer.message.update_registration_image");

            dashboard.updateRegistrationStatus(isRegistered);
            dashboard.showNoInternetAlert(isRegistered);
        } else if (!extras.containsKey("changestatus")) {
            if (!extras.containsKey("TYPE_MISSED_CALL_COUNT_SIGNAL") && !extras.containsKey("TYPE_UNSEEN_IMS_COUNT_SIGNAL")) {
                if (extras.containsKey("com.elvalio.itelmobiledialer.message.update_balance")) {
                    dashboard.onAppReady();
                    Executor.ex(new DashboardTask(dashboard, 0));
                } else if (!extras.containsKey("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE")) {
                    if (extras.containsKey("StabilityUpdate")) {
                        // The static dialerRunning flag is only flipped from false to true here;
                        // once it is set, later StabilityUpdate intents change nothing.
                        if (!DashboardActivity.dialerRunning) {
                            DashboardActivity.dialerRunning = true;
                            DialerService.DialerVariant variant = DialerConstants.variant;
                        }
                    }
                }
            } else {
                // Either unseen-count key, for missed calls or for unseen IMs, leads to the same
                // refresh.
                dashboard.updateUnseenCounts();
            }
        }
    }
}
