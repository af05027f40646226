/*
 * Writes the result of a Drive backup lookup into the shared view model that the screen observes.
 * onComplete clears loading and stores the DriveFileInfo. It then either reports that no backup
 * exists, or formats the backup's date and size and saves both to preferences. onFailure routes by
 * listenerType: 1 means the lookup failed, and any other value means sign-in failed.
 * BackupSignInResultListener registers a type-0 instance for completion and a type-1 instance for
 * failure.
 */
package com.elvalio.itelmobiledialer.ui.activity.back_up_first_run

import app.drivebackup.DriveFileInfo
import app.res.StringRes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

class BackupLookupListener(private val viewModel: BackupInFirstRunViewModel, private val listenerType:Int): OnCompleteListener<Any>, OnFailureListener {
    override fun onComplete(task: Task<Any>) {
        viewModel.isLoading.value = false
        viewModel.backupFileInfo = task.result as DriveFileInfo
        if(!viewModel.backupFileInfo.found){
            viewModel.statusMessage.value = Supplier.getString(StringRes.no_backup_found)
            viewModel.backupFound.value = false
            // False here, rather than null or true, tells observers that the lookup succeeded but
            // found nothing.
            viewModel.onBackupExistsOnFailureListener.value = false
        }else{
            viewModel.onBackupExistsOnFailureListener.value = null
            // Locale.ENGLISH keeps month names in English on any device, and HH gives a 24-hour
            // clock.
            viewModel.lastBackupText.value = Supplier.getString(StringRes.last_backup) + " " + SimpleDateFormat("MMMM dd, yyyy, HH:mm", Locale.ENGLISH).format(viewModel.backupFileInfo.modifiedTime)
            // Picks the unit by byte count and uses two decimals: 1572864 gives 1.50 mb, 2048
            // gives 2.00 kb and 500 gives 500 b. Exactly 1024 falls in the kb branch as 1.00 kb.
            viewModel.totalSizeText.value = Supplier.getString(StringRes.total_size) + " " + viewModel.backupFileInfo.size.let{
                // Locale.US makes the decimal separator a dot whatever the device locale is.
                val df =NumberFormat.getInstance(Locale.US) as DecimalFormat
                df.applyPattern("0.00")
                if(it >= 1024*1024){
                    "${df.format(it/(1024.0*1024))} mb"
                }else if(it < 1024){
                    Timber.logFormatted("%s b", it)
                    "$it b"
                }else{
                    "${df.format(it/(1024.0))} kb"
                }
            }
            viewModel.statusMessage.value = Supplier.getString(StringRes.backup_found)
            viewModel.backupFound.value = true
            // Saved only when a backup exists, so an empty or failed lookup leaves the previously
            // stored size and time in place.
            PreferenceDataManager.setLastBackupSize(viewModel.backupFileInfo.size)
            PreferenceDataManager.setLastBackupTime(viewModel.backupFileInfo.modifiedTime)
        }
    }

    override fun onFailure(e: Exception) {
        viewModel.apply{
            when(listenerType){
                1 -> {
                    isLoading.value = false
                    onBackupExistsOnFailureListener.value = true
                    Timber.d(e.message)
                }
                else->{
                    Timber.d(e.message)
                    onGoogleSignInOnFailureListener.value = true
                }

            }
        }
    }
}
