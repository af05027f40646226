package driveupload

import app.drivebackup.DriveServiceHelper
import com.elvalio.logger.Timber
import com.google.api.client.http.FileContent
import com.google.api.services.drive.model.File
import java.io.IOException

/**
 * Uploads one call recording to the user's Drive folder that metadata names; a failed upload
 * puts the recording's path on the list of uploads to try again.
 */
class DriveUploadRunnable(
    private val driveServiceHelper: DriveServiceHelper,
    private val metadata: File,
    private val content: FileContent,
    private val filePath: String,
) : Runnable {

    override fun run() {
        val drive = driveServiceHelper.driveService
        if (drive == null) {
            Timber.e("DriveService is null")
            DriveServiceHelper.addToFailedList(filePath)
            return
        }
        try {
            val uploaded = drive.files().create(metadata, content).setFields("id").execute()
            Timber.d("Call recording uploaded to Drive, id=%s", uploaded.id)
        } catch (e: IOException) {
            Timber.e("Call recording upload failed: %s", e.message)
            DriveServiceHelper.addToFailedList(filePath)
        }
    }
}
