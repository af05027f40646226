package com.hbb20;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.ui2.dashboard.DashboardActivity;

/**
 * A dialog cancel listener made with a target and a kind. Kind 1: the dashboard's no-internet
 * alert cancelled with back or a touch outside records the pause time, as its buttons do, so
 * dismissNoInternetAlert lets it show again only after five minutes.
 */
public final class j_2 implements DialogInterface.OnCancelListener {
    public final Object a;
    public final int b;

    public j_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (b) {
            case 1:
                ((DashboardActivity) a).lastPauseTime = System.currentTimeMillis();
                return;
        }
    }
}
