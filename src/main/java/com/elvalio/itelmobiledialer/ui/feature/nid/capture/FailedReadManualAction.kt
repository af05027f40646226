package com.elvalio.itelmobiledialer.ui.feature.nid.capture

import app.res.StringRes

// Switches the screen back to capture mode after the NID data could not be read.
internal class FailedReadManualAction(
    private val activity: NidCaptureXActivity,
) : () -> Unit {
    override fun invoke() {
        with(activity.viewModel) {
            // Shows the camera and both buttons and hides the NID views and capture button, so the
            // user can capture again.
            camLayoutVisibility.postValue(true)
            btnVisibility.postValue(true)
            btn2Visibility.postValue(true)
            nidBtnVisibility.postValue(false)
            captureBtnVisibility.postValue(false)
            nidLayoutVisibility.postValue(false)
            tvNidText.postValue(activity.getString(StringRes.nid_capture_3))

            activity.setToolbarTitle(activity.toolbarTitle)
            activity.enabled = true
        }
    }
}
