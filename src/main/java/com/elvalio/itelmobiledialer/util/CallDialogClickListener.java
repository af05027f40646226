/*
 * Turns a tap in a call-options dialog into a call through CallLauncher. The action given at
 * construction decides whether the tapped item matters: action 0 always places a
 * permission-checked paid audio call, while any other action maps the item index to a call kind.
 */
package com.elvalio.itelmobiledialer.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class CallDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Activity activity;
    public final String number;

    public CallDialogClickListener(Activity activity, String number, int action) {
        this.action = action;
        this.activity = activity;
        this.number = number;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Action 0 ignores which, so every item of such a dialog leads to the same paid call.
        switch (action) {
            case 0:
                CallLauncher.makePaidAudioCallWithPermission(activity, number);
                break;
            default: {
                Activity activity = this.activity;
                String number = this.number;
                // which is the index of the chosen list item
                switch (which) {
                    case 0:
                        CallLauncher.makeFreeAudioCall(activity, number);
                        break;
                    case 1:
                        CallLauncher.makeVideoCall(activity, number);
                        break;
                    case 2:
                        CallLauncher.makePaidCall(activity, number);
                        break;
                }
                break;
            }
        }
    }
}
