/*
 * Dismisses a call-options dialog and then places a call to the stored number through
 * CallLauncher. The type code picks the kind of call: 0 for a free audio call, 1 for a video call
 * and any other value for a paid call.
 */
package com.elvalio.itelmobiledialer.dialogues;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elvalio.itelmobiledialer.util.CallLauncher;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int type;
    public final CallBackProgressDialog dialog;
    public final FragmentActivity activity;
    public final String number;

    public DialogActionClickListener(CallBackProgressDialog callBackProgressDialog, FragmentActivity fragmentActivity, String number, int type) {
        this.type = type;
        this.dialog = callBackProgressDialog;
        this.activity = fragmentActivity;
        this.number = number;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Every branch dismisses the dialog before launching; the type only changes which
                // CallLauncher method receives the activity and number.
                this.dialog.dismiss();
                CallLauncher.makeFreeAudioCall(this.activity, this.number);
                return;
            case 1:
                this.dialog.dismiss();
                CallLauncher.makeVideoCall(this.activity, this.number);
                return;
            default:
                this.dialog.dismiss();
                CallLauncher.makePaidCall(this.activity, this.number);
                return;
        }
    }
}
