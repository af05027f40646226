package com.solnetro.base.apputil.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.elvalio.logger.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Files the camera writes its pictures and videos to. */
object CameraUtil {

    enum class MediaFileType(val prefix: String, val suffix: String, val directory: String) {
        IMAGE("IMG_", ".jpg", Environment.DIRECTORY_PICTURES),
        VIDEO("VID_", ".mp4", Environment.DIRECTORY_MOVIES)
    }

    /**
     * A new, empty file for the camera to write to, in the app's own pictures or movies folder,
     * named by the time; null when the folder cannot be made.
     */
    @JvmStatic
    fun getOutputMediaFileUri(type: MediaFileType, context: Context): Uri? {
        val dir = context.getExternalFilesDir(type.directory) ?: File(context.filesDir, type.directory)
        if (!dir.exists() && !dir.mkdirs()) {
            Timber.e("getOutputMediaFileUri: cannot create %s", dir)
            return null
        }
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
        return Uri.fromFile(File(dir, type.prefix + stamp + type.suffix))
    }
}
