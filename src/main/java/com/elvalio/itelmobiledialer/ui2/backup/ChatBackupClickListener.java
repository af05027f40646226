/*
 * Handles taps on the chat backup settings screen, with action choosing the behaviour. Action 0
 * opens a list of auto-backup options, and the choice is handled by ChatBackupDialogClickListener
 * action 1. Action 1 asks for logout confirmation, and ChatBackupDialogClickListener action 0 does
 * the sign-out. Any other action starts sign-in unless the drive helper already reports being
 * signed in.
 */
package com.elvalio.itelmobiledialer.ui2.backup;

import android.view.View;

import com.solnetro.base.apputil.dialog.DialogFactory;
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener;

import app.res.ArrayIds;
import app.res.StringRes;

public final class ChatBackupClickListener implements View.OnClickListener {
    public final int action;
    public final ChatBackupSettingsActivity activity;

    public ChatBackupClickListener(ChatBackupSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        ChatBackupSettingsActivity activity = this.activity;
        switch (action) {
            case 0: {
                DialogFactory.getDialogBuilder(activity)
                        .setItems(activity.getResources().getStringArray(ArrayIds.auto_backup_options), new ChatBackupDialogClickListener(activity, 1))
                        .create().show();
                return;
            }

            case 1: {
                DialogFactory.getDialogBuilder(activity).setTitle(StringRes.logout).setMessage(StringRes.logout_confirmation_message).setPositiveButton(StringRes.logout, new ChatBackupDialogClickListener(activity, 0)).setNegativeButton(StringRes.cancel, new DialogClickListener(8)).create().show();
                return;
            }
            default:
                // When signedIn is already true, the tap does nothing, so repeated taps do not
                // start a second sign-in.
                if (!activity.driveHelper.signedIn) {
                    activity.signIn();
                }
        }
    }
}
