/*
 * Receives the outcome of a Google Drive backup upload and turns it into app-wide events. Progress
 * callbacks dispatch a DriveBackupProgress percentage. If the network is lost, they also finish
 * the worker's pending continuation with false, guarded by a completion flag shared through
 * BackupCallback. A successful result carrying a DriveFileInfo saves the backup time and size,
 * reports success and dispatches a completion event plus a BackUpOperationStatus snapshot. A
 * failure or a null result reports failure to BackupCallback and calls
 * ProfileInfoMultiHandler.notifyBackupStatus().
 */
package app.drivebackup

import app.event.EventSnapshot
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.eventlistener.DriveChatBackupProgressData
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.itelmobiledialer.ui2.backup.AutoBackUpWorker
import com.elvalio.itelmobiledialer.ui2.backup.BackupCallback
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class DriveBackupCallback :
    MediaHttpUploaderProgressListener, OnFailureListener, OnSuccessListener<Any?> {
    // Selects the failure handling: 1 logs the error before reporting it.
    val mode: Int
    /**
     * Receives every outcome, and through its worker, isCompleted and continuation fields it also
     * gives access to the coroutine waiting on this upload.
     */
    val backupCallbackStatus: BackupCallback

    constructor(
        profileInfoHandler: ProfileInfoMultiHandler,
        backupCallbackStatus: BackupCallback,
        mode: Int
    ) {
        this.mode = mode
        this.backupCallbackStatus = backupCallbackStatus
    }

    /**
     * This constructor always uses mode 0, so failures are reported without being logged.
     */
    constructor(backupCallbackStatus: BackupCallback) {
        mode = 0
        this.backupCallbackStatus = backupCallbackStatus
    }

    override fun onFailure(e: Exception) {
        // Both branches make the same two calls; mode 1 also logs the stack trace and notifies the
        // handler before reporting the failure, while other modes report first.
        when (mode) {
            1 -> {
                Timber.e(
                    com.google.android.gms.internal.mlkit_vision_face.a_2.appendStackTrace(
                        e,
                        StringBuilder("writeFile error: ")
                    )
                )
                ProfileInfoMultiHandler.notifyBackupStatus()
                backupCallbackStatus.onBackupFinished(false)
            }
            else -> {
                backupCallbackStatus.onBackupFinished(false)
                ProfileInfoMultiHandler.notifyBackupStatus()
            }
        }
    }

    override fun onSuccess(fileInfo: Any?) {
        // A missing result is treated as a failed backup in the else branch, not as success.
        val modelFile = fileInfo as DriveFileInfo?

        if (modelFile != null) {
            PreferenceDataManager.setLastBackupTime(modelFile.modifiedTime)
            PreferenceDataManager.setLastBackupSize(modelFile.size)
            backupCallbackStatus.onBackupFinished(true)
            // Progress data with the second flag true and a value of 0 is the completion form, as
            // opposed to the per-step form dispatched from progressChanged.
            DialerEventHook.getInstance().dispatchEvent(
                DialerEvent.DriveBackupProgress,
                DriveChatBackupProgressData(false, true, 0)
            )
            // The snapshot carries the uploaded file info as callInfo, so listeners of
            // BackUpOperationStatus can read its details.
            EventSnapshot.newBuilder().apply {
                ringing = true
                onHold = true
                status = 1
                callInfo = modelFile
                muted = true
            }.let {
                DialerEventHook.getInstance()
                    .dispatchEvent(DialerEvent.BackUpOperationStatus, it.build())
            }
        } else {
            ProfileInfoMultiHandler.notifyBackupStatus()
            backupCallbackStatus.onBackupFinished(false)
        }
    }

    override fun progressChanged(uploader: MediaHttpUploader) {
        Timber.d("Drive backup progress progress=" + uploader.progress)
        // Progress is a fraction from 0.0 to 1.0; toInt truncates, so 0.427 becomes 42.
        val progress = (uploader.progress * 100.0).toInt()
        Timber.Forest.log(
            android.support.v4.media.SharedTextHelpers.d(progress, "Backup progress callback invoked with progress=")
        )
        // Without network the pending backup is resumed once with a failed result.
        if (!Util.isNetworkAvailable((backupCallbackStatus.worker as AutoBackUpWorker).context)) {
            // The flag is shared with the waiting side. Setting it before resuming, and checking
            // isActive, keeps a cancelled or already finished continuation from being resumed
            // again.
            val completed = backupCallbackStatus.isCompleted as Ref.BooleanRef
            if (!completed.element) {
                val continuation = backupCallbackStatus.continuation as CancellableContinuation<Boolean>
                if (continuation.isActive) {
                    completed.element = true
                    continuation.resumeWith(Result.success(false))
                }
            }
        }
        // The percentage event is sent even after the continuation was resumed because the network
        // dropped.
        DialerEventHook.getInstance().dispatchEvent(
            DialerEvent.DriveBackupProgress, DriveChatBackupProgressData(
                false, false,
                (uploader.progress * 100.0).toInt()
            )
        )
    }
}
