/*
 * Queues a camera switch on the TaskExecutor as PeerConnectionTask code 9, together with a result
 * handler. Nothing is queued when there is no peer connection manager.
 */
package com.solnetro.base.callrtc.ui

import com.elvalio.itelmobiledialer.apprtc.PeerConnectionTask
import com.elvalio.logger.Timber
import executor.TaskExecutor
import org.webrtc.CameraVideoCapturer

suspend fun handleCameraSwitch() {
    Timber.a("handleCameraSwitch from CallSessionWebRTC")
    CallSessionWebRTC.peerConnectionManager?.let {
        TaskExecutor.execute(PeerConnectionTask(9, it,
            object : CameraVideoCapturer.CameraSwitchHandler {
                override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                    Timber.a("handleCameraSwitch onCameraSwitchDone isFrontCamera: $isFrontCamera")
                    // The result comes through this callback rather than the suspend call, so
                    // _isCameraFacingFront changes only once the switch completes.
                    CallSessionWebRTC._isCameraFacingFront.value = isFrontCamera
                }

                override fun onCameraSwitchError(errorMsg: String) {
                    // On error only a log line is written, and the facing state keeps its previous
                    // value.
                    Timber.d("handleCameraSwitch onCameraSwitchError: $errorMsg")
                }
            }))
    }
}
