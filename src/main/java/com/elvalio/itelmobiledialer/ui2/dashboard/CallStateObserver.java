/*
 * Observer that casts each emitted value to GlobalCallState and posts a SwitchTaskRunnable with
 * code 17 onto the activity's UI thread, passing the stored balance view along.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.dialer.tasks.SwitchTaskRunnable;

import com.elvalio.itelmobiledialer.call.GlobalCallState;

public final class CallStateObserver implements Observer {
    public final TextView balanceView; public final DashboardActivity activity;

    public CallStateObserver(DashboardActivity activity, TextView balanceView) {
        this.activity = activity;
        this.balanceView = balanceView;
    }

    @Override
    public final void onChanged(Object state) {
        // A value of any other type throws ClassCastException.
        GlobalCallState callState = (GlobalCallState) state;
        activity.runOnUiThread(new SwitchTaskRunnable(activity, 17, callState, balanceView));
    }
}
