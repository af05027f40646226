/*
 * Holds shared chat-message statics and passes websocket delete responses to a background
 * DeleteSyncRunnable.
 */
package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsDeleteResponse;
import com.elvalio.logger.Timber;

import java.util.HashMap;

public abstract class MessageHelperHolder {

    public static final ChatMessageHelper lock = new ChatMessageHelper();

    public static final HashMap pendingDeletes = new HashMap<>();


    /**
     * Queues DeleteSyncRunnable with case 4 on the Executor. Any exception thrown while submitting
     * is logged, not rethrown, so the caller never sees it.
     */
    public static final void handleDeleteResponse(WsDeleteResponse response) {
        try {
            Executor.ex(new DeleteSyncRunnable(response, 4));
        } catch (Exception e) {
            Timber.Forest.d("Delete Error Fatal");
        }
    }


}
