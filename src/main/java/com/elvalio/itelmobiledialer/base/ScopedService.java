/*
 * Base service that owns a supervisor job and cancels it when the service is destroyed.
 */
package com.elvalio.itelmobiledialer.base;

import android.app.Service;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class ScopedService extends Service {

    public final CompletableJob job = SupervisorKt.SupervisorJob(null);

    {
        CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the supervisor job also cancels any coroutines started as its children.
        job.cancel(null);
    }

}
