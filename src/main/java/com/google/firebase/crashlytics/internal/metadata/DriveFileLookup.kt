package com.google.firebase.crashlytics.internal.metadata

import app.drivebackup.DriveFileInfo
import app.drivebackup.DriveServiceHelper
import java.util.concurrent.Callable

/**
 * A Drive job of the app run on the helper's executor; [kind] picks it. Kind 1 looks up the file
 * named [name] in the app data folder and yields its DriveFileInfo (found = false when there is
 * none); a Drive error is thrown, so the task fails.
 */
class DriveFileLookup(private val kind: Int, private val helper: DriveServiceHelper, private val name: String?) : Callable<DriveFileInfo?> {
    override fun call(): DriveFileInfo? {
        return when (kind) {
            1 -> {
                val files = helper.driveService!!.files().list()
                    .setSpaces("appDataFolder")
                    .setFields("*")
                    .execute()
                    .files
                val file = files?.firstOrNull { it.name == name }
                if (file == null) {
                    DriveFileInfo(false)
                } else {
                    DriveFileInfo(true).apply {
                        id = file.id
                        modifiedTime = file.modifiedTime.value
                        size = file.getSize()
                    }
                }
            }
            else -> null
        }
    }
}
