/*
 * Serves ApiHelper's SMS history call by forwarding it to an SMSApiRepo that Kotlin's lazy builds
 * on first use and then reuses. The Continuation carries the suspend call's result back to the
 * caller.
 */
package com.elvalio.itelmobiledialer.data.remote;

import com.solnetro.base.data.api.sms.ISMSApi;
import com.solnetro.base.data.api.sms.SMSApiRepo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;

public final class SmsApiDelegate implements ApiHelper {

    public final Lazy smsRepo = LazyKt.lazy(AppApiHelperSmsSMSApiRepo2.INSTANCE);
    public final Lazy rmsRepo = LazyKt.lazy(AppApiHelperGeoPesaRMSApiRepo2.INSTANCE);

    @Override
    public final Object smsHistoryRequest(String page, String pageSize, int type, Continuation continuation) {
        return ((SMSApiRepo) this.smsRepo.getValue()).smsHistoryRequest(page, pageSize, type, continuation);
    }

}
