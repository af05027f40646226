/*
 * Runs one of three actions against an activity, chosen by an action code. Action 0 is posted
 * shortly after pendingCount drops to zero. It treats the app as backgrounded only if no call
 * exists, no permission request is in progress and nothing has resumed since. In that case it
 * marks the dialer as not running and broadcasts a pause intent to this package. Action 1 reports
 * that there are no purchases to restore and hides the purchase screen's loading views. Any other
 * action recreates the activity unless it is finishing.
 */
package com.elvalio.itelmobiledialer.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import app.permission.PermissionRequester;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.call.CallSession;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity;
import com.elvalio.logger.Timber;

public final class ActivityTask implements Runnable {
    public final int action;
    public final Activity activity;

    public ActivityTask(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        switch (action) {
            case 0:
                // An active call sets sessionReady, which blocks the background path below.
                if (CallSession.getInstance().hasCall()) {
                    BaseApplication.sessionReady = true;
                    Timber.e("call found, skipping");
                }
                Timber.d("activityCreatedStopped: %s, isAskingPermission: %s, isSkipPause: %s", BaseApplication.pendingCount, PermissionRequester.inProgress, BaseApplication.sessionReady);
                // All three conditions must hold: no resumed activity is counted, no permission
                // prompt is open, and no call or resume has happened since the pause.
                if (BaseApplication.pendingCount == 0 && !PermissionRequester.inProgress && !BaseApplication.sessionReady) {
                    Timber.e("App in background");
                    PreferenceDataManager.setDialerRunning(false);
                    Intent exitIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                    exitIntent.putExtra("PAUSE_REGISTER_UNREGISTER_DIALER", "PAUSE_REGISTER_UNREGISTER_DIALER");
                    // setPackage limits delivery to receivers in this app.
                    exitIntent.setPackage(activity.getPackageName());
                    activity.sendBroadcast(exitIntent);
                    // Setting appVisible here makes the next onActivityResumed send the resume
                    // broadcast.
                    BaseApplication.appVisible = true;
                }
                return;
            case 1:
                ((BaseDialerActivity) activity).toastShort("No pending purchases to restore");
                if (activity instanceof GoogleInAppPurchaseActivity) {
                    ((GoogleInAppPurchaseActivity) activity).binding.loadingLayout.setVisibility(View.GONE);
                    ((GoogleInAppPurchaseActivity) activity).binding.loadingIndicator.setVisibility(View.GONE);
                }
                return;
            default:
                // A finishing activity is left alone rather than recreated.
                if (!activity.isFinishing()) {
                    // API 28 and up use a plain recreate; older versions relaunch through the
                    // library's recreator, falling back to a plain recreate.
                    ActivityCompat.recreate(activity);
                }
        }
    }
}
