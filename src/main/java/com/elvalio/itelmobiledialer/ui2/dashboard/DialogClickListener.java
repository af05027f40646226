/*
 * Dialog button handler bound to a DashboardActivity. Mode 0 finishes the activity together with
 * the activities below it in the task that share its affinity; any other mode only dismisses the
 * dialog.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final DashboardActivity dashboard;

    public DialogClickListener(DashboardActivity dashboard, int mode) {
        this.mode = mode;
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // Both paths record lastPauseTime before dismissing.
                dashboard.lastPauseTime = System.currentTimeMillis();
                dialog.dismiss();
                dashboard.finishAffinity();
                return;
            default:
                dashboard.lastPauseTime = System.currentTimeMillis();
                dialog.dismiss();
                return;
        }
    }
}
