package app.drivebackup

import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.logger.Timber
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.solnetro.base.data.api.json.JsonMessageData
import com.solnetro.base.data.db.Executor

/**
 * Follows the first run's lookup of the backup file (its ID), whose handler holds the
 * DriveServiceHelper: the Restore button's restore. The file is downloaded on the helper's
 * executor, decoded as the picked .bckup file is, and its chats written back by RestoreDataTask.
 * A failed lookup is left to the failure listener; a failed download restores nothing.
 */
class OnCompleteHandler(private val handler: ProfileInfoMultiHandler) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        val fileId = (if (task.isSuccessful) task.result else null) as String? ?: return
        val driveHelper = handler.target as DriveServiceHelper
        driveHelper.executor.execute {
            try {
                val content = driveHelper.driveService.files().get(fileId)
                    .executeMediaAsInputStream().bufferedReader().use { it.readText() }
                val data = Gson().fromJson(ProfileInfoMultiHandler.decodeString(content), JsonMessageData::class.java)
                Executor.ex(RestoreDataTask(data))
            } catch (e: Exception) {
                Timber.e("restore from Drive failed: %s", e.message)
            }
        }
    }
}
