package com.elvalio.itelmobiledialer.ui.feature.nid.selfie

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.permission.PermissionCallback
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable

/**
 * The answer to the selfie screen's camera permission request: once granted, the front camera
 * starts with its preview on the screen and its frames going to the face analyzer; refused, the
 * screen closes.
 */
class PermissionResultListener(private val activity: SelfieCaptureActivity) : PermissionCallback {

    override fun onPermissionGranted() {
        // The future is stored on the activity before the listener is attached, so SwitchRunnable
        // case 10 finds it when it runs.
        activity.cameraProviderFuture = ProcessCameraProvider.getInstance(activity)
        activity.cameraProviderFuture.addListener(SwitchRunnable(activity, 10), ContextCompat.getMainExecutor(activity))
    }

    override fun onPermissionRejected() {
        activity.finish()
    }
}
