/*
 * Handles a call notification's broadcast. It makes sure the dialer service is running, then
 * either accepts or ends the call on the shared CallSession instance, based on the boolean
 * "accept" extra.
 */
package com.elvalio.itelmobiledialer.notification.notification_intent_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvalio.itelmobiledialer.call.CallSession;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.logger.Timber;

public class CallNotificationIntentReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Timber.d("CallNotificationIntentReceiver received event", new Object[0]);
        DialerService.ensureRunning(context);
        // A missing "accept" extra reads as false, so a broadcast without it ends the call.
        boolean isAccept = intent.getBooleanExtra("accept", false);
        // The group flag is only logged; it does not change which CallSession method runs.
        boolean isGroupCall = intent.getBooleanExtra("isGroupCall", false);
        Timber.d("CallNotificationIntentReceiver isAccept: %s", new Object[]{isAccept});
        Timber.d("CallNotificationIntentReceiver isGroupCall: %s", new Object[]{isGroupCall});

        CallSession callSession = CallSession.getInstance();
        if (isAccept) {
            callSession.acceptCall();
        } else {
            callSession.endCall();
        }
    }
}
