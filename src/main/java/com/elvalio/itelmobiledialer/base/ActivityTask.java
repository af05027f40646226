package com.elvalio.itelmobiledialer.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import compat.ActivityRecreateHelper;
import compat.RecreateLifecycleCallbacks;
import app.permission.PermissionRequester;
import app.tasks2.TaskRunnable;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.call.CallSession;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity;
import com.elvalio.logger.Timber;

import java.lang.reflect.Method;

/**
 * Action 0 runs the background check after the last pause, 1 gives restore-purchase feedback, and
 * any other value recreates the activity.
 */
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
                // An active call marks the session ready, which blocks the background handling
                // below.
                if (CallSession.getInstance().hasCall()) {
                    BaseApplication.sessionReady = true;
                    Timber.e("call found, skipping");
                }
                Timber.d("activityCreatedStopped: %s, isAskingPermission: %s, isSkipPause: %s", BaseApplication.pendingCount, PermissionRequester.isAskingPermission, BaseApplication.sessionReady);
                // Treated as background only when no activity is resumed, no permission prompt is
                // open and the session is not marked ready.
                if (BaseApplication.pendingCount == 0 && !PermissionRequester.isAskingPermission && !BaseApplication.sessionReady) {
                    Timber.e("App in background");
                    PreferenceDataManager.setDialerRunning(false);
                    Intent exitIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                    exitIntent.putExtra("PAUSE_REGISTER_UNREGISTER_DIALER", "PAUSE_REGISTER_UNREGISTER_DIALER");
                    exitIntent.setPackage(activity.getPackageName());
                    activity.sendBroadcast(exitIntent);
                    // Set on entering background; the next onActivityResumed sees it and sends the
                    // resume broadcast.
                    BaseApplication.appVisible = true;
                }
                return;
            // The cast is unchecked: an activity that is not a BaseDialerActivity throws
            // ClassCastException here.
            case 1:
                ((BaseDialerActivity) activity).toastShort("No pending purchases to restore");
                if (activity instanceof GoogleInAppPurchaseActivity) {
                    ((GoogleInAppPurchaseActivity) activity).binding.progressLayout.setVisibility(View.GONE);
                    ((GoogleInAppPurchaseActivity) activity).binding.progressBar.setVisibility(View.GONE);
                }
                return;
            default:
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API 28 and up use a plain recreate.
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        // On API 26 and 27 the relaunch needs the reflected method; if it is
                        // missing, the code falls through to a plain recreate.
                        boolean isAndroidOreo = sdkInt == 26 || sdkInt == 27;
                        Method method = ActivityRecreateHelper.relaunchActivityMethod;
                        if (!isAndroidOreo || method != null) {
                            // Needs a reflected stop method plus a non-null token and main thread.
                            // Any missing piece or any throw ends in the plain recreate below.
                            if (ActivityRecreateHelper.legacyStopActivityMethod != null || ActivityRecreateHelper.stopActivityMethod != null) {
                                try {
                                    Object mToken = ActivityRecreateHelper.tokenField.get(activity);
                                    if (mToken != null) {
                                        Object mMainThread = ActivityRecreateHelper.mainThreadField.get(activity);
                                        if (mMainThread != null) {
                                            Application application = activity.getApplication();
                                            final RecreateLifecycleCallbacks callbacks = new RecreateLifecycleCallbacks(activity);
                                            application.registerActivityLifecycleCallbacks(callbacks);
                                            final Handler handler = ActivityRecreateHelper.mainHandler;
                                            // One task is posted before the relaunch and another
                                            // in finally, so the second is queued even if the
                                            // relaunch throws.
                                            handler.post(new TaskRunnable(9, callbacks, mToken));
                                            try {
                                                if (isAndroidOreo) {
                                                    // Arguments must match the reflected method's
                                                    // parameter list; a mismatch throws and is caught,
                                                    // leading to the plain recreate.
                                                    method.invoke(mMainThread, mToken, null, null, 0, false, null, null, false, false);
                                                } else {
                                                    activity.recreate();
                                                }
                                            } finally {
                                                handler.post(new TaskRunnable(10, application, callbacks));
                                            }
                                            return;
                                        }
                                    }
                                } catch (Throwable th) {
                                    // fall back to a plain recreate below
                                }
                            }
                        }
                        // Reached on every path that did not return above.
                        activity.recreate();
                    }
                }
        }
    }
}
