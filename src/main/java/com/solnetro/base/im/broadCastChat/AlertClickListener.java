/*
 * Forwards a click from a view inside an alert dialog to one of three static handlers on
 * BroadcastChatDetailsActivity. It passes along the captured activity, name and dialog together
 * with the clicked view, and the kind fixed at construction picks the handler.
 */
package com.solnetro.base.im.broadCastChat;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AlertClickListener implements View.OnClickListener {
    public final int kind;
    public final BroadcastChatDetailsActivity activity;
    public final String name;
    public final AlertDialog dialog;

    public AlertClickListener(BroadcastChatDetailsActivity activity, String name, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.name = name;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 opens contact details and kind 1 starts an audio call; any other value, such as 2
        // or -1, starts a video call.
        switch (this.kind) {
            case 0:
                {
                    BroadcastChatDetailsActivity.openContactDetailsFromDialog(activity, name, dialog, view);
                    return;
                }
            case 1:
                {
                    BroadcastChatDetailsActivity.startAudioCallFromDialog(activity, name, dialog, view);
                    return;
                }
            default:
                {
                    BroadcastChatDetailsActivity.startVideoCallFromDialog(activity, name, dialog, view);
                    return;
                }
        }
    }
}
