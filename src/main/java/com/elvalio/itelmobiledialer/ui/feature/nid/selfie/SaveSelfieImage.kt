/*
 * Must be called from a coroutine: the file is written on the caller's dispatcher, and only
 * setting the result and finishing the activity are switched to the main thread.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.selfie

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Writes the captured selfie to the profile picture file and returns its Uri as the activity result
suspend fun saveSelfieImage(activity: SelfieCaptureActivity) {
	val imageFilePath: File = ProfilePicUploadDownloadHelper.getProfilePictureFile(null)
	try {
		activity.run {
			
			FileOutputStream(imageFilePath).use { fos ->
				
				selfieBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
				
				// Reached even when selfieBitmap is null; the stream has already truncated the
				// file, so the caller then gets a Uri to an empty file.
				val intent = Intent()
				intent.data = Uri.fromFile(imageFilePath)
				withContext(Dispatchers.Main) {
					setResult(Activity.RESULT_OK, intent)
					finish()
				}
			}
		}
		
	} catch (e: IOException) {
		// Only IOException is handled; in that case no result is set and the activity stays open.
		e.printStackTrace()
	}
}
