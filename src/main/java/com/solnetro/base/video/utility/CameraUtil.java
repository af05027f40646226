package com.solnetro.base.video.utility;

import android.hardware.Camera;

/**
 * Plain stand-in for the video camera helper that CameraPreviewCallback hands preview frames to;
 * the helper itself is not in this program. It encodes and sends nothing: each frame's buffer goes
 * back to the camera, so a preview that runs on callback buffers keeps running.
 */
public final class CameraUtil {

    public static void handlePrimaryPreviewFrame(CameraUtil cameraUtil, byte[] data, Camera camera) {
        camera.addCallbackBuffer(data);
    }

    public static void handleSecondaryPreviewFrame(CameraUtil cameraUtil, byte[] data, Camera camera) {
        camera.addCallbackBuffer(data);
    }
}
