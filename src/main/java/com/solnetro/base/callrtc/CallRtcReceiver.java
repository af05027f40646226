/*
 * Passes a boolean carried by a broadcast to the shared CallSessionHolder: onReceive reads one
 * named extra and forwards it as the internet connection status.
 */
package com.solnetro.base.callrtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.elvalio.itelmobiledialer.call.CallSessionHolder;

public final class CallRtcReceiver extends BroadcastReceiver {
    public static final int $stable = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            // The containsKey check matters because getBoolean returns false for a missing key, so
            // broadcasts without this extra would otherwise push false to the holder.
            if (extras != null && extras.containsKey("com.elvalio.itelmobiledialer.message.update_registration_image")) {
                boolean status = extras.getBoolean("com.elvalio.itelmobiledialer.message.update_registration_image");
                CallSessionHolder.getInstance().updateInternetConnectionStatus(status);
            }
        }
    }
}
