/*
 * Runs one chat backup step against the settings activity, chosen by action. Actions 0 and 1 reset
 * the status text to the backup-now label, and 1 also hides the progress bar. Action 2 shows an
 * indeterminate bar with an uploading message. Action 3 shows the signed-in account view with the
 * account email and marks the drive helper as signed in. Any other action serializes the message
 * data to JSON, shifts its characters and hands the result to a TaskRunnable.
 */
package com.elvalio.itelmobiledialer.ui2.backup;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solnetro.base.data.api.json.JsonMessageData;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.imbackend.TaskRunnable;
import com.elvalio.logger.Timber;

import app.res.StringRes;
import app.res.ViewIds;

public final class ChatBackupRunnable implements Runnable {
    public final int action;
    public final ChatBackupSettingsActivity activity;

    public ChatBackupRunnable(ChatBackupSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void run() {
        ChatBackupSettingsActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.backupStatusText.setText(activity.getString(StringRes.backup_now));
                return;
            case 1:
                activity.backupStatusText.setText(activity.getString(StringRes.backup_now));
                activity.backupProgressBar.setVisibility(View.GONE);
                return;
            case 2: {
                activity.driveHelper.initService();
                activity.driveHelper.initService();
                activity.driveHelper.initService();
                activity.backupProgressBar.setIndeterminate(true);
                activity.backupStatusText.setText(activity.getString(StringRes.uploading_chat_backup));
                activity.backupProgressBar.setVisibility(View.VISIBLE);
                return;
            }
            case 3: {
                activity.driveHelper.initService();
                activity.findViewById(ViewIds.rl_google_drive_backup_account_view).setVisibility(View.VISIBLE);
                ((TextView) activity.findViewById(ViewIds.tv_google_drive_email)).setText(activity.accountEmail);
                // Setting signedIn here makes both backup click listeners stop starting sign-in
                // from now on. The sign-in views are hidden in the same step.
                activity.driveHelper.signedIn = true;
                activity.findViewById(ViewIds.btnLogout).setVisibility(View.VISIBLE);
                activity.signInView.setVisibility(View.GONE);
                activity.signInInfoView.setVisibility(View.GONE);
                return;
            }
            default: {
                Gson gson = new Gson();
                JsonMessageData jsonMessageData = new JsonMessageData();
                // The data object is filled from the database on whichever thread runs this
                // action, before it is serialized.
                jsonMessageData.initializeFromDatabase();
                Timber.d("burn message data prepared", new Object[0]);
                String json = gson.toJson(jsonMessageData);

                activity.getApplicationContext();

                // Shift every character by the sum of the user name's characters modulo 71
                StringBuilder stringBuilder = new StringBuilder();
                String userName = PreferenceDataManager.getUserName();
                int n = 0;
                for (int i = 0; i < userName.length(); i++) {
                    n += userName.charAt(i);
                }
                // For a user name "ab", the sum is 97 + 98 = 195 and 195 % 71 = 53, so each JSON
                // character is raised by 53. The offset always lies between 0 and 70, and the char
                // cast wraps any sum past 0xFFFF.
                int n2 = n % 71;
                for (int i = 0; i < json.length(); i++) {
                    stringBuilder.append((char) (json.charAt(i) + n2));
                }
                Timber.d("encodeString length: %d", new Object[]{stringBuilder.length()});
                String encodeString = stringBuilder.toString();

                // The shifted string, not the raw JSON, is passed through Executor.ex to a
                // TaskRunnable together with this activity.
                Executor.ex(new TaskRunnable(20, activity, encodeString));

                // The logged JSON length equals the encoded length, because the shift maps each
                // character to exactly one character.
                Timber.d("backup check backUpChatNow length " + json.length(), new Object[0]);
            }
        }
    }
}
