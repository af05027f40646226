/*
 * A Runnable that holds an activity, a progress dialog and a ChatConfiguration callback, and when
 * run hands all three to one of four static ShareFromExternalAppActivityHelper methods, chosen by
 * the integer action. The two constructors store the same four values and differ only in the order
 * of the first two parameters.
 */
package com.solnetro.base.im.forward;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.elvalio.itelmobiledialer.util.ChatConfiguration;

public final class ForwardTask implements Runnable {
    public final int action;

    public final ProgressDialog dialog;
    public final AppCompatActivity host;
    public final ChatConfiguration callback;

    public ForwardTask(AppCompatActivity host, ProgressDialog dialog, ChatConfiguration callback, int action) {
        this.action = action;
        this.host = host;
        this.dialog = dialog;
        this.callback = callback;
    }

    /**
     * Same fields as the other constructor; the swapped order of dialog and host lets callers pass
     * them either way round.
     */
    public ForwardTask(ProgressDialog dialog, AppCompatActivity host, ChatConfiguration callback, int action) {
        this.action = action;
        this.dialog = dialog;
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Only 0, 1 and 2 pick a specific method; any other value, including negatives, falls
        // through to the default branch.
        switch (action) {
            case 0:
                ShareFromExternalAppActivityHelper.completeForwardNullGroup(dialog, host, callback);
                break;
            case 1:
                ShareFromExternalAppActivityHelper.sendForwardedMessagesNullGroup(dialog, host, callback);
                break;
            case 2:
                ShareFromExternalAppActivityHelper.sendForwardedMessagesEmptyGroup(dialog, host, callback);
                break;
            default:
                ShareFromExternalAppActivityHelper.completeForwardEmptyGroup(dialog, host, callback);
        }
    }
}
