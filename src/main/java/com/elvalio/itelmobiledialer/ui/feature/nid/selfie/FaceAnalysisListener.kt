package com.elvalio.itelmobiledialer.ui.feature.nid.selfie

import android.graphics.Bitmap
import app.res.StringRes
import com.elvalio.logger.Timber
import com.solnetro.base.apputil.face.FaceDetectorListener

/**
 * Follows the face analyzer of the selfie screen: the status text tells whether a face is seen,
 * and the blink captures the selfie, stops the camera and shows the picture with its retake
 * options. The analyzer calls from its own thread, so the view model's values are posted.
 */
class FaceAnalysisListener(private val activity: SelfieCaptureActivity) : FaceDetectorListener {

    override fun onFaceRemoved() {
        activity.viewModel.txtStatus.postValue(activity.getString(StringRes.no_face_found))
        activity.viewModel.eyeBlinkLayoutVisibility.postValue(false)
    }

    override fun multipleFaceDetected() {
        activity.viewModel.txtStatus.postValue(activity.getString(StringRes.multiple_face_detected))
        activity.viewModel.eyeBlinkLayoutVisibility.postValue(false)
    }

    override fun onFaceDetected() {
        activity.viewModel.txtStatus.postValue(activity.getString(StringRes.blink_your_eye))
        activity.viewModel.eyeBlinkLayoutVisibility.postValue(true)
    }

    override fun eyeProbability(rightEyeOpenProbability: Float, leftEyeOpenProbability: Float) {
        Timber.d("eye open probability: right $rightEyeOpenProbability, left $leftEyeOpenProbability")
    }

    override fun blinkDetected(face: Bitmap) {
        activity.selfieBitmap = face
        activity.viewModel.eyeBlinkLayoutVisibility.postValue(false)
        activity.viewModel.pictureVisibility.postValue(true)
        activity.viewModel.retakeOptionsVisibility.postValue(true)
        activity.runOnUiThread { activity.cameraProvider?.unbindAll() }
    }
}
