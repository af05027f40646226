package app.drivebackup

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.itelmobiledialer.ui2.backup.AutoBackUpWorker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Follows the first run's lookup of the backup file, whose handler holds the DriveServiceHelper:
 * once the file is found or made, the chat backup runs once, as the backup screen's "back up now"
 * runs it. A failed lookup is left to the failure listener.
 */
class OnCompleteHandler(private val handler: ProfileInfoMultiHandler) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (!task.isSuccessful) {
            return
        }
        val driveHelper = handler.target as DriveServiceHelper
        WorkManager.getInstance(driveHelper.context)
            .enqueue(OneTimeWorkRequest.Builder(AutoBackUpWorker::class.java).build())
    }
}
