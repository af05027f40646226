/*
 * Maps a tapped item of a call choice dialog to a debounced action that places a free audio, video
 * or paid call.
 */
package com.elvalio.itelmobiledialer.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.solnetro.base.util.Util;

public final class SendChoiceListener implements DialogInterface.OnClickListener {
    public final boolean withFlag;
    public final Activity activity;
    public final String number;

    public SendChoiceListener(Activity activity, String number, boolean withFlag) {
        this.withFlag = withFlag;
        this.activity = activity;
        this.number = number;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean flag = withFlag;
        Activity activity = this.activity;
        String number = this.number;
        // which is the index of the chosen list item
        switch (which) {
            case 0: {
                Util.debounce(new ConfirmAction(flag, activity, number, 0));
                break;
            }
            case 1: {
                Util.debounce(new ConfirmAction(flag, activity, number, 1));
                break;
            }
            case 2: {
                Util.debounce(new PaidCallAction(activity, number, 0));
                break;
            }
            default:
                break;
        }
    }
}
