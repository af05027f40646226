package com.elvalio.itelmobiledialer.ui.feature.nid.selfie

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.permission.PermissionCallback
import com.elvalio.logger.Timber

/**
 * The answer to the selfie screen's camera permission request: once granted, the front camera
 * starts with its preview on the screen and its frames going to the face analyzer; refused, the
 * screen closes.
 */
class PermissionResultListener(private val activity: SelfieCaptureActivity) : PermissionCallback {

    override fun onPermissionGranted() {
        val future = ProcessCameraProvider.getInstance(activity)
        future.addListener({
            try {
                val provider = future.get()
                activity.cameraProvider = provider
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                analysis.setAnalyzer(ContextCompat.getMainExecutor(activity), activity.faceAnalyzer)
                provider.unbindAll()
                provider.bindToLifecycle(activity, CameraSelector.DEFAULT_FRONT_CAMERA, preview, analysis)
            } catch (e: Exception) {
                Timber.e("selfie camera failed to start: ${e.message}")
            }
        }, ContextCompat.getMainExecutor(activity))
    }

    override fun onPermissionRejected() {
        activity.finish()
    }
}
