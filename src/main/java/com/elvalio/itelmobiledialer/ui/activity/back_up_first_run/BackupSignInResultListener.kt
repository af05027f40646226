/*
 * Handles a successful Google sign-in on the first-run backup screen. It saves the account email
 * and gives the view model a new DriveServiceHelper with a Drive client for that account. It then
 * sets isLoading and runs a DriveTask on the helper's executor, and BackupLookupListener writes
 * the task's result back into the view model. Without waiting for that result, it marks sign-in as
 * not failed, resets the auto-backup selection to position 0 and schedules auto backup.
 */
package com.elvalio.itelmobiledialer.ui.activity.back_up_first_run

import android.content.Context
import app.drivebackup.DriveServiceHelper
import app.drivebackup.DriveTask
import app.res.StringRes
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Tasks
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.ui2.backup.ChatBackupSettingsActivity

class BackupSignInResultListener(private val viewModel: BackupInFirstRunViewModel, private val activity: BackupInFirstRunActivity): (GoogleSignInAccount)->Unit {
    override fun invoke(googleAccount: GoogleSignInAccount) {
        PreferenceDataManager.setGoogleEmailAddress(googleAccount.email)
        viewModel.backupManager = DriveServiceHelper(activity)
        viewModel.backupManager?.let{
            val context: Context = activity
            // Set up the Drive client for the signed-in account
            if (it.driveService == null) {
                val scopes = HashSet<String>()
                // drive.file limits access to files this app created or opened, and drive.appdata
                // covers the app's hidden data folder.
                scopes.add("https://www.googleapis.com/auth/drive.file")
                scopes.add("https://www.googleapis.com/auth/drive.appdata")
                val credential = GoogleAccountCredential.usingOAuth2(context, scopes)
                credential.setSelectedAccount(googleAccount.account)
                // The root URL comes from the app.drive.url system property when it is set, and
                // from the built-in default otherwise.
                it.driveService = Drive.Builder(AndroidHttp.newCompatibleTransport(), GsonFactory(), credential)
                    .setApplicationName(context.getString(StringRes.app_name))
                    .setRootUrl(System.getProperty("app.drive.url", "http://127.0.0.1:8092/")).build()
                it.driveService = it.buildDriveFor(googleAccount)
            }
        }

        // Raised before the task starts; BackupLookupListener clears it on completion or on a
        // type-1 failure.
        viewModel.isLoading.value = true

        viewModel.backupManager?.run {
            Tasks.call(executor, DriveTask(this, 2))
                ?.addOnCompleteListener(BackupLookupListener(viewModel, 0))
                ?.addOnFailureListener(BackupLookupListener(viewModel, 1))
        }

        // Runs right after the task is queued, so false here reports only that sign-in succeeded,
        // not anything about the lookup.
        viewModel.onGoogleSignInOnFailureListener.value = false
        PreferenceDataManager.quickPut("AUTO_BACKUP_SELECTION_POSITION", 0)
        ChatBackupSettingsActivity.scheduleAutoBackup(AppContext.getAccess().context, 1L)

    }
}
