/*
 * Runs the NID photo capture screen. It switches the view-model flags between the live camera
 * preview and the captured-image view, and crops the activity's backBitmap to the on-screen
 * overlay rectangle. On the front page it may pass the crop to ML Kit text recognition. A retake
 * restores the preview state and increments pageIndex, which submitNid compares with maxAttempts.
 * State is shared only through the activity's fields (backBitmap, frontBitmap, isEnabled,
 * pageIndex, isFrontPage) and its view model.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.capture

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.res.StringRes
import app.common.constants.DialerSettings
import com.google.mlkit.vision.common.InputImage as VisionImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

class NidCaptureXController(val activity: NidCaptureXActivity) {

    fun onTakePhotoClick() {
        Timber.d("onTakePhotoClick")
        // Without Play Services it returns before any flag or UI state changes, so isEnabled stays
        // as it was.
        if (!Util.isGooglePlayServicesAvailable(activity)) {
            activity.alert(StringRes.no_google_services)
            return
        }
        // Cleared here and set back to true only by onReTakePhotoClick.
        activity.isEnabled = false
        activity.viewModel.bitmapPreviewVisibility.value.postValue(true)
        activity.viewModel.cameraPreviewSurfaceVisibility.value.postValue(false)
        activity.viewModel.previewLayoutVisibility.value.postValue(false)
        activity.viewModel.takePhotoBtnVisibility.value.postValue(false)
        activity.viewModel.retakeOptionsVisibility.value.postValue(true)
        activity.setToolbarTitle(activity.getString(StringRes.take_nid_photo))
        activity.viewModel.getTvNidText().postValue(activity.getString(StringRes.nid_capture_2))
        activity.viewModel.getSubmitBtnVisibility().postValue(false)

        // The screen has already switched to the bitmap view, so a null backBitmap leaves that
        // view with nothing cropped.
        activity.backBitmap?.let { backBitmap ->
            // Scale the overlay bounds from preview coordinates to bitmap coordinates
            val x_ratio = backBitmap.width.toFloat() / activity.binding.previewView.width
            val y_ratio =
                activity.backBitmap!!.height.toFloat() / activity.binding.previewView.height

            // Example: a 1080x1920 bitmap over a 540x960 preview gives ratios of 2. An overlay at
            // left 20, top 100, size 500x300 then crops x=40, y=200, w=1000, h=600.
            val croppedBitmapLeftRatio = activity.binding.overlay.left * x_ratio
            // Despite its name this holds the overlay's top offset, scaled to bitmap rows.
            val croppedBitmapRightRatio = activity.binding.overlay.top * y_ratio
            val croppedBitmapWidthRatio = activity.binding.overlay.width * x_ratio
            val croppedBitmapHeightRatio = activity.binding.overlay.height * y_ratio

            val x = croppedBitmapLeftRatio.roundToInt()
            val y = croppedBitmapRightRatio.roundToInt()
            val w = croppedBitmapWidthRatio.roundToInt()
            val h = croppedBitmapHeightRatio.roundToInt()

            // In the example, 40+1000=1040 ≤ 1080 and 200+600=800 ≤ 1920, so the crop is taken.
            // Otherwise frontBitmap is nulled below.
            if (x + w <= activity.backBitmap!!.width && y + h <= activity.backBitmap!!.height) {
                activity.frontBitmap = Bitmap.createBitmap(activity.backBitmap!!, x, y, w, h)
                activity.binding.imageView.setImageBitmap(activity.frontBitmap)

                // Recognition runs only on the front page, and only when manual verification is
                // off, or on with DialerSettings.callWaiting set. Every other case shows submit at
                // once.
                if (activity.isFrontPage && (activity.viewModel.isNidManualVerification.value.value == false || activity.viewModel.isNidManualVerification.value.value == true && DialerSettings.callWaiting)) {
                    try {
                        // Wrap the cropped bitmap for the image check and record its creation
                        val frontBitmap = activity.frontBitmap
                        var image: VisionImage? = null
                        if (frontBitmap != null) {
                            // Upright (rotation 0); ML Kit logs the image's creation itself.
                            image = VisionImage.fromBitmap(frontBitmap, 0)
                        }
                        // The complete listener closes this client after success or failure, and
                        // the else branch closes it when there is no image.
                        val detector = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                        if (image != null) {
                            // The read text goes to the image check, which shows the date of birth and NID number
                            // it finds and enables submit, or counts a failed read (submitNid)
                            detector.process(image).addOnSuccessListener { ImageCheckCallback(activity, this).invoke(it) }
                                .addOnFailureListener { activity.viewModel.getSubmitBtnVisibility().postValue(true) }
                                .addOnCompleteListener { detector.close() }
                        } else {
                            detector.close()
                        }
                    } catch (e: Exception) {
                        // A thrown exception shows the submit button, as a recognition failure
                        // does.
                        activity.runOnUiThread { activity.viewModel.getSubmitBtnVisibility().postValue(true) }
                        e.printStackTrace()
                    }
                } else
                    activity.viewModel.getSubmitBtnVisibility().postValue(true)

                // The return keeps the new crop; reaching the line below means the overlay did not
                // fit.
                return
            }
            activity.frontBitmap = null
        }
    }

    /**
     * Reverses the flags set by onTakePhotoClick and also hides the NID layout.
     */
    fun onReTakePhotoClick() {
        Timber.d("onReTakePhotoClick")
        activity.viewModel.cameraPreviewSurfaceVisibility.value.postValue(true)
        activity.viewModel.previewLayoutVisibility.value.postValue(true)
        activity.viewModel.takePhotoBtnVisibility.value.postValue(true)
        activity.viewModel.retakeOptionsVisibility.value.postValue(false)
        activity.viewModel.bitmapPreviewVisibility.value.postValue(false)
        activity.viewModel.getNidLayoutVisibility().postValue(false)
        activity.viewModel.getTvNidText().postValue(activity.getString(StringRes.nid_capture_3))
        activity.setToolbarTitle(activity.pageTitle)
        activity.isEnabled = true
        // Each retake counts as an attempt. submitNid compares this count
        // against maxAttempts.
        activity.pageIndex++
        if (activity.isFrontPage) {
            // On the front page the stored date of birth and NID digits are emptied, so values
            // from the previous photo do not carry over.
            PreferenceDataManager.setUserDOBStr("")
            PreferenceDataManager.setNIDDigits("")
        }
    }

    fun submitNid() {
        // Below maxAttempts this does nothing.
        if (activity.pageIndex >= activity.maxAttempts) {
            // In manual verification only the submit button is shown. Otherwise an alert offers
            // proceed (FailedReadSaveAction) or retake (FailedReadManualAction).
            if (activity.viewModel.isNidManualVerification.value.value == true) {
                activity.viewModel.getSubmitBtnVisibility().postValue(true)
            } else {
                activity.alert(
                    activity.getString(StringRes.nid_read_error_title),
                    activity.getString(StringRes.nid_read_error_message),
                    false,
                    activity.getString(StringRes.nid_read_error_btn_proceed),
                    FailedReadSaveAction(this, activity),
                    activity.getString(StringRes.nid_read_error_btn_retake),
                    FailedReadManualAction(activity)
                )
            }
        }
    }

    fun saveNidImageToFile(bitmap: Bitmap?) {
        // The save runs on the IO dispatcher inside the activity's lifecycleScope, so it is
        // cancelled if that lifecycle is destroyed. A null bitmap is passed through unchanged.
        activity.lifecycleScope.launch(Dispatchers.IO) { NidImageFileSaver(activity, bitmap).save() }
    }

}
