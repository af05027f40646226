package com.hbb20;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.ui2.dashboard.DashboardActivity;

/**
 * A dialog cancel listener made with a target and a kind. Kind 1: the dashboard's no-internet
 * alert cancelled with back or a touch outside records the pause time, as its buttons do, so
 * dismissNoInternetAlert lets it show again only after five minutes.
 */
public final class NoInternetAlertCancelListener implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int kind;

    public NoInternetAlertCancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 1:
                ((DashboardActivity) target).lastPauseTime = System.currentTimeMillis();
                return;
        }
    }
}
