/*
 * Handles the save choice after a failed read. It takes the activity's front bitmap and writes it
 * as PNG on an IO coroutine in the controller activity's lifecycle scope. On success it finishes
 * that activity with RESULT_OK and a proceed_to_manual_verification extra set to true.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.capture

import app.callback.UnitCallback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap

import androidx.lifecycle.lifecycleScope

import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.elvalio.logger.Timber

import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Saves the captured bitmap on the IO dispatcher, then returns to the caller with a request
// to continue with manual verification.
internal class FailedReadSaveAction(
    private val controller: NidCaptureXController,
    private val activity: NidCaptureXActivity,
) : () -> Unit, UnitCallback {

    override fun invoke() {
        val returnIntent = Intent()
        returnIntent.putExtra("proceed_to_manual_verification", true)
        // The bitmap is read on the calling thread before the launch. If it is null, compress is
        // skipped, but FileOutputStream still creates or truncates the file.
        val bmp = activity.frontBitmap
        Timber.Forest.d("saveNIDImageToFile")
        val target = controller.activity
        target.lifecycleScope.launch(Dispatchers.IO) {
            val nidFrontPictureFile = ProfilePicUploadDownloadHelper.getNIDFrontPictureFile(null)

            val outputFile = if (target.isBackPage) {
                ProfilePicUploadDownloadHelper.getNIDBackPictureFile(null)
            } else {
                nidFrontPictureFile
            }

            try {
                FileOutputStream(outputFile.getPath()).use { out ->
                    bmp?.compress(Bitmap.CompressFormat.PNG, 100, out)
                }

                withContext(Dispatchers.Main) {
                    target.setResult(Activity.RESULT_OK, returnIntent)
                    target.finish()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
