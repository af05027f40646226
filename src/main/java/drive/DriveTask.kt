package drive

import app.drivebackup.DriveBackupCallback
import app.drivebackup.DriveServiceHelper
import app.drivebackup.DriveUploadTask
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.solnetro.base.data.api.json.JsonMessageData
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.itelmobiledialer.ui2.backup.BackupCallback

/**
 * Runs on the database executor once the backup file on Drive is found or made. Kind 0 reads the
 * chats from the database, encodes them as the backup screen does, and writes them over the Drive
 * file [fileId] on the helper's executor; DriveBackupCallback (mode 1) reports the outcome to
 * [backupCallback]. A null [fileId] makes the upload fail, which is reported the same way.
 */
class DriveTask(
    private val handler: ProfileInfoMultiHandler,
    private val kind: Int,
    private val fileId: String?,
    private val backupCallback: BackupCallback?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The handler's target is the DriveServiceHelper.
                val helper = handler.target as DriveServiceHelper
                val json = Gson().toJson(JsonMessageData().apply { initializeFromDatabase() })
                val callback = DriveBackupCallback(handler, backupCallback!!, 1)
                Tasks.call(helper.executor, DriveUploadTask(helper, ProfileInfoMultiHandler.encodeString(json), fileId, backupCallback))
                    .addOnSuccessListener(callback)
                    .addOnFailureListener(callback)
            }
        }
    }
}
