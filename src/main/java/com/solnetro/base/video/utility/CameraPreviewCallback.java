package com.solnetro.base.video.utility;

import android.hardware.Camera;

/**
 * Camera preview callback that forwards each preview frame to CameraUtil,
 * choosing the handler by the preview mode.
 */
public final class CameraPreviewCallback implements Camera.PreviewCallback {
    public final int previewMode;
    public final CameraUtil cameraUtil;

    public CameraPreviewCallback(final CameraUtil cameraUtil, final int previewMode) {
        this.previewMode = previewMode;
        this.cameraUtil = cameraUtil;
    }

    @Override
    public final void onPreviewFrame(final byte[] data, final Camera camera) {
        // Mode 0 goes to the primary handler. Every other value, negatives included, goes to the
        // secondary one.
        switch (this.previewMode) {
            case 0:
                CameraUtil.handlePrimaryPreviewFrame(this.cameraUtil, data, camera);
                return;
            default:
                CameraUtil.handleSecondaryPreviewFrame(this.cameraUtil, data, camera);
        }
    }
}
