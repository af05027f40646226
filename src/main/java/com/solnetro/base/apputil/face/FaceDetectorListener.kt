package com.solnetro.base.apputil.face

import android.graphics.Bitmap

/** Hears how the selfie check goes: faces in view, eye openness, and the face cut out at a blink. */
interface FaceDetectorListener {
    fun onFaceRemoved()

    fun multipleFaceDetected()

    fun onFaceDetected()

    fun eyeProbability(rightEyeOpenProbability: Float, leftEyeOpenProbability: Float)

    fun blinkDetected(face: Bitmap)
}
