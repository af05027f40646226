/*
 * Turns a dialog button press into a chat export job. The listener keeps the number, the audio and
 * video flags and the activity, and hands them to a background ChatExportTask when clicked.
 */
package com.elvalio.itelmobiledialer.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.solnetro.base.data.db.Executor;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int variant;
    public final String number;
    public final boolean isAudioOnly;
    public final boolean isVideoEnabled;
    public final Activity activity;

    public DialogClickListener(String number, boolean isAudioOnly, boolean isVideoEnabled, Activity activity,
                               int variant) {
        this.variant = variant;
        this.number = number;
        this.isAudioOnly = isAudioOnly;
        this.isVideoEnabled = isVideoEnabled;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        String number = this.number;
        boolean isAudioOnly = this.isAudioOnly;
        boolean isVideoEnabled = this.isVideoEnabled;
        Activity activity = this.activity;
        // The pressed button index n is ignored and only variant picks the export flag: variant 0
        // runs ChatExportTask with true as its last argument, and any other value, such as 1 or
        // -1, runs it with false. Both tasks go through Executor.ex.
        switch (variant) {
            case 0:
                Executor.ex(new ChatExportTask(activity, number, isAudioOnly,
                        isVideoEnabled, true));
                return;
            default:
                Executor.ex(new ChatExportTask(activity, number, isAudioOnly,
                        isVideoEnabled, false));
                return;
        }
    }
}
