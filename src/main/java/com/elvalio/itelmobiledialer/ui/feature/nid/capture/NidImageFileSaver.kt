/*
 * Stores a captured NID image from a coroutine. save() picks the back or front picture file from
 * the activity's isBackPage flag, then writes the bitmap as PNG. After that it switches to Main to
 * set RESULT_OK and finish.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.capture

import android.app.Activity
import android.graphics.Bitmap

import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper

import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Writes the bitmap as PNG to the front or back NID picture file, then finishes the
// activity on the main thread.
internal class NidImageFileSaver(
    private val activity: NidCaptureXActivity,
    private val bmp: Bitmap?,
) {
    /**
     * The file write runs on the caller's dispatcher; only setResult and finish are moved to Main.
     */
    suspend fun save() {
        val nidFrontPictureFile = ProfilePicUploadDownloadHelper.getNIDFrontPictureFile(null)

        val outputFile = if (activity.isBackPage) {
            ProfilePicUploadDownloadHelper.getNIDBackPictureFile(null)
        } else {
            nidFrontPictureFile
        }

        try {
            FileOutputStream(outputFile.getPath()).use { out ->
                bmp?.compress(Bitmap.CompressFormat.PNG, 100, out)
            }

            withContext(Dispatchers.Main) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        } catch (e: IOException) {
            // A failed write leaves the activity open without a result.
            e.printStackTrace()
        }
    }
}
