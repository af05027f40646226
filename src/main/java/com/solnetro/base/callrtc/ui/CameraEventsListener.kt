/*
 * Receives WebRTC camera capturer callbacks, logs each one, and keeps the shared
 * CallSessionWebRTC.isCameraErrorOccurred flag in step with camera health.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.logger.Timber

import org.webrtc.CameraVideoCapturer

class CameraEventsListener : CameraVideoCapturer.CameraEventsHandler {

    override fun onCameraOpening(cameraName: String?) {
        Timber.info("CameraCapturer Opening camera: $cameraName")
    }

    override fun onFirstFrameAvailable() {
        // A delivered frame counts as recovery, clearing any earlier error or disconnect.
        CallSessionWebRTC.isCameraErrorOccurred = false
        Timber.info("CameraCapturer First frame available")
    }

    override fun onCameraError(errorDescription: String?) {
        CallSessionWebRTC.isCameraErrorOccurred = true
        Timber.debug("CameraCapturer Camera error: $errorDescription")
    }

    override fun onCameraDisconnected() {
        CallSessionWebRTC.isCameraErrorOccurred = true
        Timber.debug("CameraCapturer Camera disconnected")
    }

    /**
     * A freeze only logs; unlike error and disconnect, it leaves the error flag untouched.
     */
    override fun onCameraFreezed(errorDescription: String?) {
        Timber.debug("CameraCapturer Camera freezed: $errorDescription")
    }

    override fun onCameraClosed() {
        Timber.info("CameraCapturer Camera closed")
    }
}
