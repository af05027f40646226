/*
 * Runs CameraX frames through an ML Kit face detector and drives a stage machine that moves from
 * no face to one face, eyes closed, blink and finally a captured image. analyze wraps each frame
 * as an InputImage and hands it to detectFaces, which reports each event to the
 * FaceDetectorListener. Every frame's ImageProxy is closed through a completion listener that
 * ignores repeat calls, because several paths signal completion. After a blink, the face region is
 * cropped from the frame bitmap and passed on, and later frames are closed without detection.
 */
package com.solnetro.base.apputil.face

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.solnetro.base.apputil.utils.image.BitmapUtils
import com.elvalio.logger.Timber

/**
 * Analyzes an image for face detection.
 */
class FaceAnalyzer(private val faceDetectorListener: FaceDetectorListener) :
    ImageAnalysis.Analyzer {
    /**
     * Set when the eyes reopen; the crop waits until more than 50 ms have passed since this time.
     */
    var blinkDetectedTimeStamp = 0L

    /**
     * Shared across frames, so each detection result advances the blink sequence left by earlier
     * frames.
     */
    var currentStage = FaceDetectionStage.NO_FACE
        set(value) {
            field = value
        }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        // A frame without a backing image is closed at once, with no detection.
        val mediaImage = image.image
        if (mediaImage != null) {
            val inputImage = InputImage.fromMediaImage(
                mediaImage,
                image.imageInfo.rotationDegrees
            )
            // Once the face has been captured, further frames are only released
            if (currentStage != FaceDetectionStage.IMAGE_CAPTURED) {
                // The success path can signal completion inside the loop and again after it; the
                // completed flag turns later calls into no-ops, so close runs only once.
                detectFaces(inputImage, image, object : FaceAnalyzeCompletionListener {
                    private var completed = false
                    override fun onFaceAnalyzeComplete() {
                        if (completed) return
                        completed = true
                        image.close()
                    }
                })
            } else {
                image.close()
            }
        } else {
            image.close()
        }
    }

    /**
     * No preferred resolution, coordinate system 0 and an empty updateTransform leave these
     * choices to CameraX's defaults.
     */
    override fun getDefaultTargetResolution(): Size? {
        return null
    }

    override fun getTargetCoordinateSystem(): Int {
        return 0
    }

    override fun updateTransform(matrix: Matrix?) {
    }

    private fun detectFaces(
        inputImage: InputImage,
        imageProxy: ImageProxy,
        listener: FaceAnalyzeCompletionListener
    ) {
        // A new client with default options is built for each frame and closed when its task
        // completes.
        val faceDetector = FaceDetection.getClient(FaceDetectorOptions.Builder().build())
        Timber.info("SelfieXcurrent stage = $currentStage")
        val result = faceDetector.process(inputImage)
        result.addOnCompleteListener { faceDetector.close() }
        val onSuccess: (List<Face>) -> Unit = onSuccess@{ faces ->
            if (faces.size == 0) {
                currentStage = FaceDetectionStage.NO_FACE
                faceDetectorListener.onFaceRemoved()
            }
            // Several faces reset the stage, so a blink in progress is lost and must start again.
            if (faces.size > 1) {
                currentStage = FaceDetectionStage.NO_FACE
                faceDetectorListener.multipleFaceDetected()
            }

            // A single face only advances from NO_FACE; if one face is seen while already in
            // EYE_CLOSED, that stage stays.
            if (faces.size == 1 && currentStage == FaceDetectionStage.NO_FACE) {
                currentStage = FaceDetectionStage.FACE_DETECTED
                faceDetectorListener.onFaceDetected()
            }

            for (face in faces) {
                try {
                    val rightEyeOpenProbability = face.rightEyeOpenProbability
                    val leftEyeOpenProbability = face.leftEyeOpenProbability
                    // A missing probability becomes 0.0, which falls below the 0.4 closed
                    // threshold.
                    val rightEyeOpenProbabilityValue =
                        if (rightEyeOpenProbability != null) {
                            face.rightEyeOpenProbability!!
                        } else {
                            0.0f
                        }
                    val leftEyeOpenProbabilityValue =
                        if (leftEyeOpenProbability != null) {
                            face.leftEyeOpenProbability!!
                        } else {
                            0.0f
                        }
                    faceDetectorListener.eyeProbability(
                        rightEyeOpenProbabilityValue,
                        leftEyeOpenProbabilityValue
                    )
                    // A blink needs both eyes below 0.4 while FACE_DETECTED, then both above 0.7
                    // while EYE_CLOSED. For example, 0.2 and 0.3 give EYE_CLOSED, and a later
                    // frame with 0.8 and 0.9 gives BLINK_DETECTED. Values between 0.4 and 0.7
                    // leave the stage as it is.
                    when {
                        currentStage == FaceDetectionStage.FACE_DETECTED &&
                                leftEyeOpenProbabilityValue < 0.4 && rightEyeOpenProbabilityValue < 0.4 -> {
                            currentStage = FaceDetectionStage.EYE_CLOSED
                        }

                        currentStage == FaceDetectionStage.EYE_CLOSED &&
                                leftEyeOpenProbabilityValue > 0.7 && rightEyeOpenProbabilityValue > 0.7 -> {
                            currentStage = FaceDetectionStage.BLINK_DETECTED
                            blinkDetectedTimeStamp = System.currentTimeMillis()
                        }

                        // Only one branch runs per face, so the crop happens on a frame after the
                        // one that detected the blink.
                        currentStage == FaceDetectionStage.BLINK_DETECTED -> {
                            if (System.currentTimeMillis() - blinkDetectedTimeStamp > 50) {
                                val bounds: Rect = face.boundingBox
                                val bmp = BitmapUtils.getBitmap(imageProxy)
                                Timber.info("SelfieXsource=${bmp?.width} ${bmp?.height}")
                                Timber.info(
                                    "SelfieX",
                                    "${bounds.left} ${bounds.top} ${bounds.width()} ${bounds.height()}"
                                )

                                if (bmp != null) {
                                    if (bmp.width > 0 && bmp.height > 0) {
                                        // Clamp the face bounds to the frame before cropping
                                        var posX = bounds.left
                                        if (posX < 0) {
                                            posX = 0
                                        }
                                        var posY = bounds.top
                                        if (posY < 0) {
                                            posY = 0
                                        }
                                        var sizeX = bounds.width()
                                        var sizeY = bounds.height()
                                        // Example: left -10, width 200 on a 180-wide bitmap gives
                                        // posX 0, and since 200 exceeds 180, sizeX becomes 180.
                                        if ((sizeX + posX) > bmp.width) sizeX = bmp.width - posX
                                        if ((sizeY + posY) > bmp.height) sizeY = bmp.height - posY
                                        // Set before cropping so that analyze skips detection on
                                        // later frames; if createBitmap throws, the catch resets
                                        // the stage to NO_FACE.
                                        currentStage = FaceDetectionStage.IMAGE_CAPTURED
                                        val subMat: Bitmap =
                                            Bitmap.createBitmap(bmp, posX, posY, sizeX, sizeY)
                                        Timber.info("SelfieX crop =$subMat")
                                        // The frame is released before the crop is handed to the
                                        // listener.
                                        listener.onFaceAnalyzeComplete()
                                        faceDetectorListener.blinkDetected(subMat)
                                    } else {
                                        // An empty bitmap restarts the sequence; the return skips
                                        // any remaining faces and the final completion call.
                                        currentStage = FaceDetectionStage.NO_FACE
                                        listener.onFaceAnalyzeComplete()
                                        return@onSuccess
                                    }
                                } else {
                                    listener.onFaceAnalyzeComplete()
                                }
                            } else {
                                listener.onFaceAnalyzeComplete()
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.d("SelfieX Exception ${e.message}")
                    currentStage = FaceDetectionStage.NO_FACE
                    e.printStackTrace()
                }
            }
            // Ends the frame on every path that did not return; it has no effect if completion was
            // already signalled.
            listener.onFaceAnalyzeComplete()
        }

        // A failed detection still releases the frame, so the camera can deliver the next one.
        result.addOnSuccessListener(onSuccess).addOnFailureListener { e ->
            listener.onFaceAnalyzeComplete()
            e.printStackTrace()
        }
    }

    companion object {
        /** A failed detection still ends the frame's analysis, so the next frame can come. */
        @JvmStatic
        fun onAnalyzeFailure(listener: FaceAnalyzeCompletionListener, e: Exception) {
            listener.onFaceAnalyzeComplete()
            e.printStackTrace()
        }
    }
}
