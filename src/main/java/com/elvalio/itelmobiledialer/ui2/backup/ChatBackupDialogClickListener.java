/*
 * Handles choices made in the chat backup settings dialogs. Action 0 is the logout confirmation:
 * it dismisses the dialog, shows a non-cancelable progress dialog and signs out of Google, passing
 * the client and the progress dialog to the completion listener. Any other action handles the
 * auto-backup list, where which is the index of the tapped option.
 */
package com.elvalio.itelmobiledialer.ui2.backup;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.camera.core.impl.TaggedCompleteListener;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.solnetro.base.apputil.dialog.DialogFactory;
import com.solnetro.base.data.preference.PreferenceDataManager;

import app.res.StringRes;

public final class ChatBackupDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ChatBackupSettingsActivity activity;

    public ChatBackupDialogClickListener(ChatBackupSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ChatBackupSettingsActivity activity = this.activity;
        switch (action) {
            case 0: {
                dialog.dismiss();
                Dialog progressDialog = DialogFactory.getDialogBuilder(activity).setMessage(StringRes.logging_out).setCancelable(false).create();
                progressDialog.show();
                GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN);
                googleSignInClient.signOut().addOnCompleteListener(new TaggedCompleteListener(activity, 5, googleSignInClient, progressDialog));
                return;
            }
            default: {
                // The raw index is stored before anything else. Indexes 0, 1 and 2 pass 1, 7 and
                // 30 to scheduleAutoBackup, and index 3 cancels auto backup.
                PreferenceDataManager.quickPut("AUTO_BACKUP_SELECTION_POSITION", which);
                if (which == 0) {
                    ChatBackupSettingsActivity.scheduleAutoBackup(activity, 1L);
                } else if (which == 1) {
                    ChatBackupSettingsActivity.scheduleAutoBackup(activity, 7L);
                } else if (which == 2) {
                    ChatBackupSettingsActivity.scheduleAutoBackup(activity, 30L);
                } else if (which == 3) {
                    ChatBackupSettingsActivity.cancelAutoBackup(activity);
                }

                // Only the scheduling choices start sign-in, and only when the user is not yet
                // signed in. Choosing index 3, which cancels, does not prompt.
                if (which < 3 && !activity.driveHelper.signedIn) {
                    activity.signIn();
                }

                // The view is refreshed before the dialog closes, so it reflects the new choice
                // whether or not sign-in was started.
                activity.updateView();
                dialog.dismiss();
            }
        }
    }
}
