/*
 * Declares a suspending SMS history call in Kotlin-interop form, resuming with a Flow of the
 * history response, plus a companion that holds the received-message service type and the request
 * path.
 */
package com.solnetro.base.data.api.sms;

import com.solnetro.base.data.api.ApiResponse;
import com.solnetro.base.data.db.entities.sms.SmsLogEntry;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ISMSApi {
    Companion COMPANION = Companion.INSTANCE;
    /**
     * Same value as the companion's constant, so Java callers can read it from the interface
     * directly.
     */
    int SMS_SERVICE_TYPE_RECEIVED = 2;

    /**
     * Suspends through the Kotlin continuation and resumes with the flow of the SMS history response.
     */
    Object smsHistoryRequest(String user, String password, int serviceType, Continuation<? super Flow<ApiResponse<List<SmsLogEntry>>>> continuation);

    public static final class Companion {
        public static final int SMS_SERVICE_TYPE_RECEIVED = 2;
        static final /* synthetic */ Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Relative path of the SMS history endpoint, reached through COMPANION.
         */
        public final String getSMSRequestPath() {
            return "/api/v2/smsHistoryAPI.jsp";
        }
    }
}
