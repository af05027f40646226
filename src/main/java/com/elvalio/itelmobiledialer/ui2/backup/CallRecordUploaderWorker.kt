/*
 * Uploads one call-recording file to a Drive folder from a background WorkManager job. doWork
 * reads the file path from the input data and calls uploadFileToDriveFolder. That method rebuilds
 * the Drive service if it is missing, then finds or creates a folder by name and saves its id in
 * preferences. It then starts a separate thread that runs DriveUploadRunnable for the transfer
 * itself. If no folder id is available, the path goes to DriveServiceHelper's failed list instead.
 */
package com.elvalio.itelmobiledialer.ui2.backup

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import driveupload.DriveUploadRunnable
import app.drivebackup.DriveServiceHelper
import res.R
import com.google.api.client.http.FileContent
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber
import java.io.IOException
import java.util.Collections

class CallRecordUploaderWorker(
    val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    fun uploadFileToDriveFolder(audioFilePath : String) {
        Timber.i("Uploading file at audioFilePath: $audioFilePath")
        val activityContext = context
        val driveServiceHelper = DriveServiceHelper(activityContext)
        val email = activityContext.getString(R.string.app_name)
        Timber.d("uploadFileToDriveSpecificFolder called with filePath=%s", audioFilePath)
        if(driveServiceHelper.driveService == null)
        {
            Timber.e("DriveService is null")
            // Reinitialize the drive instance
            driveServiceHelper.driveService = DriveServiceHelper.buildDrive(driveServiceHelper.context)
        }
        // The folder name comes from the app_name string, so an app name of "Dialer" gives
        // "CallRecords-Dialer".
        val folderName = "CallRecords-$email"
        Timber.d("findOrCreateFolder called with: folderName=$folderName, parentFolderId=null")
        var folderId: String? = null
        try {
            // This query matches folders with this exact name anywhere in the user's Drive.
            val query = "mimeType = 'application/vnd.google-apps.folder' and name = '$folderName'"
            val list: FileList = driveServiceHelper.driveService!!.files().list()
                .setQ(query)
                .setSpaces("drive")
                .setFields("files(id, name)")
                .execute()
            // When several folders share the name, the first one returned is used, so later runs
            // keep reusing the same folder.
            if (!list.files.isEmpty()) {
                folderId = list.files[0].id
                Timber.d("Folder exists, get the folderId: %s", folderId)
            } else {
                val folder = File()
                folder.name = folderName
                folder.mimeType = "application/vnd.google-apps.folder"
                folderId = driveServiceHelper.driveService!!.files().create(folder)
                    .setFields("id")
                    .execute()
                    .id
                Timber.d("Folder created, get the folderId: %s", folderId)
            }
        } catch (e: IOException) {
            Timber.e("findOrCreateFolder failed with exception: %s", e.message)
        }
        // The id is saved even when it is null.
        PreferenceDataManager.setDriveFolderId(folderId)
        if(folderId != null) {
            Timber.d("uploadFileToDriveSpecificFolder called with folderId=%s", folderId)
            if (driveServiceHelper.driveService == null) {
                Timber.e("DriveService is null")
                DriveServiceHelper.addToFailedList(audioFilePath)
            } else {
                val file = java.io.File(audioFilePath)
                val filecontent = FileContent("application/octet-stream", file)
                val metadata: com.google.api.services.drive.model.File =
                    com.google.api.services.drive.model.File()
                metadata.name = file.name
                // Setting the parent places the upload inside the resolved folder, under the local
                // file's base name.
                metadata.parents = Collections.singletonList(folderId)
                // Because the transfer runs on its own thread, doWork returns success once it has
                // been handed off. Errors during the upload never reach the retry logic.
                Thread(
                    DriveUploadRunnable(driveServiceHelper, metadata, filecontent, audioFilePath)
                ).start()
            }
        }
        else
        {
            DriveServiceHelper.addToFailedList(audioFilePath)
            Timber.e("uploadFileToDriveSpecificFolder Failed to find or create the folder")
        }
    }

    override suspend fun doWork(): Result {
        val audioFilePath = inputData.getString("KEY_RECORDER_FILE_PATH")

        // A missing or empty path fails permanently, with no retry.
        if (audioFilePath.isNullOrEmpty()) {
            Timber.d("Audio file path is missing")
            return Result.failure()
        }

        return try {
            uploadFileToDriveFolder(audioFilePath)
            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "Failed to upload call recording")
            // runAttemptCount starts at 0, so attempts 0 and 1 retry and a third failing attempt
            // returns failure, for at most three runs.
            if (runAttemptCount < 2) Result.retry() else Result.failure()
        }
    }
}
