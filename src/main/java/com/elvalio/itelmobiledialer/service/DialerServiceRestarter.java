package com.elvalio.itelmobiledialer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the dialer service going while a call runs: the dashboard sends this receiver the
 * "com.elvalio.itelmobiledialer.service.restartservice" broadcast as it closes during a call, and
 * the receiver starts DialerService again unless it runs.
 */
public class DialerServiceRestarter extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        DialerService.ensureRunning(context.getApplicationContext());
    }
}
