/*
 * Restores the capture UI when the user picks manual handling after a failed read: the camera
 * preview, preview layout and shutter button are shown again, while the retake options, bitmap
 * preview and NID layout are hidden.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.capture

import app.callback.UnitCallback

import app.res.StringRes

// Switches the screen back to capture mode after the NID data could not be read.
internal class FailedReadManualAction(
    private val activity: NidCaptureXActivity,
) : () -> Unit, UnitCallback {
    override fun invoke() {
        with(activity.viewModel) {
            cameraPreviewSurfaceVisibility.value.postValue(true)
            previewLayoutVisibility.value.postValue(true)
            takePhotoBtnVisibility.value.postValue(true)
            retakeOptionsVisibility.value.postValue(false)
            bitmapPreviewVisibility.value.postValue(false)
            getNidLayoutVisibility().postValue(false)
            getTvNidText().postValue(activity.getString(StringRes.nid_capture_3))

            activity.setToolbarTitle(activity.pageTitle)
            // Sets isEnabled back to true once the views and title have been reset.
            activity.isEnabled = true
        }
    }
}
