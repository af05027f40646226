/*
 * Follows app visibility through activity lifecycle callbacks, using the static counters and flags
 * in BaseApplication. A resume records the current activity and counts it. If appVisible is set,
 * the resume marks the dialer running and broadcasts a resume intent to this package, then clears
 * appVisible and sessionReady. A pause uncounts its activity, and when the count reaches zero it
 * posts ActivityTask action 0 to run 100 ms later. The remaining callbacks only log.
 */
package com.elvalio.itelmobiledialer.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.logger.Timber;

public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final BaseApplication application;

    public AppLifecycleCallbacks(BaseApplication application) {
        this.application = application;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Timber.d("onActivityCreated %s", activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Timber.d("onActivityDestroyed %s", activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        Timber.d("onActivityPaused %s", activity.getClass().getSimpleName());

        // When moving between screens, Android pauses the old activity before resuming the new
        // one. For example, the count goes 1 to 0 on the old pause and back to 1 on the new
        // resume. The delayed task then sees 1 and does nothing.
        --BaseApplication.pendingCount;
        if (BaseApplication.pendingCount == 0) {
            int delay = 100;
            // The Handler binds to the calling thread's looper, which is the main thread for
            // lifecycle callbacks.
            new Handler().postDelayed(new ActivityTask(activity, 0), delay);
        }
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        Timber.d("onActivityResumed %s", activity.getClass().getSimpleName());
        this.application.setCurrentActivity(activity);
        // Paired with the decrement in onActivityPaused, so the count tracks how many activities
        // are currently resumed.
        BaseApplication.pendingCount++;
        Timber.d("stopped: %s", BaseApplication.appVisible);
        if (BaseApplication.appVisible) {
            Timber.e("App in foreground");
            PreferenceDataManager.setDialerRunning(true);
            Intent innerIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
            innerIntent.putExtra("RESUME_REGISTER_UNREGISTER_DIALER", "RESUME_REGISTER_UNREGISTER_DIALER");
            innerIntent.setPackage(activity.getPackageName());
            activity.sendBroadcast(innerIntent);
            BaseApplication.appVisible = false;
        }
        // Cleared on every resume so a call flag left from an earlier pause does not block the
        // next background check.
        BaseApplication.sessionReady = false;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Timber.d("onActivitySaveInstanceState %s", activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Timber.d("onActivityStarted %s", activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Timber.d("onActivityStopped %s", activity.getClass().getSimpleName());
    }
}
