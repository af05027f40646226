package com.elvalio.itelmobiledialer.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvalio.logger.Timber;

/**
 * Finishes a dialer screen when the exit broadcast carries the "exit" key; its value is never
 * read.
 */
public final class ExitReceiver extends BroadcastReceiver {
    private final Activity activity;

    public ExitReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("exit")) {
            Timber.e("Constants.EXIT");
            activity.finish();
        }
    }
}
