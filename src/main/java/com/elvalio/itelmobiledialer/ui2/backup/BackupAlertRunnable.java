/*
 * Shows an alert on the chat backup settings screen. Action 0 reports that the backup was already
 * up to date; any other action value reports a successful update.
 */
package com.elvalio.itelmobiledialer.ui2.backup;

public final class BackupAlertRunnable implements Runnable {
    public final int action;
    public final ChatBackupSettingsActivity activity;

    public BackupAlertRunnable(ChatBackupSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void run() {
        ChatBackupSettingsActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.alert("Backup is already updated");
                return;
            default:
                activity.alert("Backup successfully updated");
        }
    }
}
