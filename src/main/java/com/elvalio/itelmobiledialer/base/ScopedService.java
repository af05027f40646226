package com.elvalio.itelmobiledialer.base;

import android.app.Service;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.l0_2;
import kotlinx.coroutines.v1_2;

/**
 * The initializer block runs at construction, before onCreate, so every instance has its own job.
 */
public abstract class ScopedService extends Service {

    public final v1_2 job = d0_2.e();

    {
        d0_2.b(kotlin.coroutines.f_2.d(job, l0_2.b));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        job.a(null);
    }

}
