/*
 * Runs a Google Drive chat backup as a WorkManager coroutine job and maps the outcome to success,
 * retry or failure. doWork posts an ongoing notification as foreground info unless notifications
 * are muted, then waits up to five minutes for performBackupAsync. It then swaps in a success or
 * retry notification on the main thread. performBackupAsync turns the Drive task callbacks into a
 * suspending call through a cancellable continuation handed to BackupCallback. The foreground
 * info, the final notification and cancelBackupNotification all share notification id 40003.
 */
package com.elvalio.itelmobiledialer.ui2.backup

import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build
import androidx.camera.core.SharedCallback
import androidx.compose.ui.graphics.ChatBackupNotification
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.drivebackup.DriveBackupCallback
import app.drivebackup.DriveServiceHelper
import app.notification.NotificationChannelManager
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.notification.custom_notification.GoogleDriveBackupStatus
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.logger.Timber
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class AutoBackUpWorker(val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        Timber.a("called...")
        return try{
            // Create initial backup in progress notification
            val initialNotification =
                ChatBackupNotification(context, GoogleDriveBackupStatus.ON_GOING, -1).b()
            // When the mute preference is true (the default is false), setForegroundAsync is never
            // called and the job runs as ordinary background work.
            if(!PreferenceDataManager.quickGet("NOTIFICATION_MUTE_STATUS", false)){
                // On API 30 and above the data-sync foreground service type is passed explicitly.
                // Older versions use the two-argument constructor.
                val foregroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ForegroundInfo(40003, initialNotification, FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                } else {
                    ForegroundInfo(40003, initialNotification)
                }
                setForegroundAsync(foregroundInfo)
            }

            // 5 * 60 * 1000 = 300000 ms. A timeout throws TimeoutCancellationException, which is a
            // CancellationException, so it lands in the first catch below: the notification is
            // cancelled and the exception is rethrown, with no Result returned.
            val backUpGeneratedSuccessful = withTimeout(5 * 60 * 1000L) {
                performBackupAsync()
            }
            withContext(Dispatchers.Main) {

                val finalNotification =
                    ChatBackupNotification(
                        context,
                        if (backUpGeneratedSuccessful) GoogleDriveBackupStatus.SUCCESS else GoogleDriveBackupStatus.RETRY,
                        0
                    ).b()
                NotificationChannelManager.instance.showNotification(40003, finalNotification)
            }

            when {
                backUpGeneratedSuccessful -> Result.success()
                // runAttemptCount starts at 0. Failures on counts 0, 1, 2 and 3 all return retry,
                // and a failure on count 4 (the fifth run) fails the work permanently.
                runAttemptCount > 3 -> {
                    cancelBackupNotification()
                    Result.failure()
                }
                else -> {
                    // On count 2 the retry notification that was just posted is removed, yet the
                    // work is still retried.
                    if (runAttemptCount == 2) {
                        // Cancel notification after 3 failed attempts
                        cancelBackupNotification()
                    }
                    Result.retry()
                }
            }
        } catch (e: CancellationException) {
            // Handle cancellation - do not retry
            Timber.a("AutoBackUpWorker work cancelled by system or user")
            cancelBackupNotification()
            // Rethrowing lets the coroutine end as cancelled instead of completing with a normal
            // Result.
            throw e
        }
        catch (e: Exception) {
            // Any other error fails the work without retrying
            Timber.d("AutoBackUpWorker error: ${e.message}")

            // Cancel notification
            cancelBackupNotification()

            Result.failure()
        }
    }

    /**
     * The continuation is handed to BackupCallback along with this worker, so the Boolean result
     * depends on that callback resuming it. The completion and failure listeners on the
     * backup-file task both route through the same pair of handlers.
     */
    private suspend fun performBackupAsync(): Boolean = suspendCancellableCoroutine { continuation ->
        val driveServiceHelper = DriveServiceHelper(context).apply {
            checkBackupStatus()
        }

        val activityMultiHandler = ProfileInfoMultiHandler(driveServiceHelper, 22)

        val backUpGeneratedSuccessful = Ref.BooleanRef()
        val backUpMultiHandler = BackupCallback(
            backUpGeneratedSuccessful,
            0,
            continuation,
            this@AutoBackUpWorker,
        )

        with(driveServiceHelper) {
            Timber.d("backUpChatNow")
            findOrCreateBackupFile()
                .addOnCompleteListener(SharedCallback(25, activityMultiHandler, backUpMultiHandler))
                .addOnFailureListener(
                    DriveBackupCallback(activityMultiHandler, backUpMultiHandler, 3)
                )
        }


        // Handle cancellation
        continuation.invokeOnCancellation {
            // This runs when the timeout in doWork or a stop of the work cancels this suspension,
            // and it removes notification 40003.
            Timber.a("Backup coroutine cancelled")
            // Cancel notification on cancellation
            cancelBackupNotification()
        }
    }


    /**
     * Called on every failure, timeout and cancellation path and on the count-2 retry. Success and
     * the other retries leave the final notification showing.
     */
    fun cancelBackupNotification() {
        Timber.a("Cancel ongoing notification or show failure notification")
        NotificationChannelManager.instance.cancelNotification(40003)
    }
}
