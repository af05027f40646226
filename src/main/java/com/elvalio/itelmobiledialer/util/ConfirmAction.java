/*
 * Debounced callback that starts a free audio call for kind 0 or a video call for any other kind,
 * then closes CallLauncher.currentDialog. Both steps run only when flag is true; otherwise nothing
 * happens and the dialog stays open.
 */
package com.elvalio.itelmobiledialer.util;

import android.app.Activity;

import function.UnitCallback;

public final class ConfirmAction implements UnitCallback {
    public final int kind;
    public final boolean flag;
    public final Activity activity;
    public final String number;
    public ConfirmAction(boolean flag, Activity activity, String number, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.activity = activity;
        this.number = number;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                if (flag) {
                    CallLauncher.makeFreeAudioCall(activity, number);
                    CallLauncher.currentDialog.dismiss();
                }
                return null;
            default:
                if (flag) {
                    CallLauncher.makeVideoCall(activity, number);
                    CallLauncher.currentDialog.dismiss();
                }
                return null;
        }
    }
}
