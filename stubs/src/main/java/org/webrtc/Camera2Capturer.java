// Stand-in for WebRTC's Camera2 capturer (the served AAR's one opens the camera and draws its frames into a GL
// texture, which the host here doesn't have). The served Camera2Enumerator lists the phone's cameras and
// makes this capturer for one of them: it reports capture started and stopped, switches between the phone's
// front and back cameras, and captures no frames.
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

public class Camera2Capturer implements CameraVideoCapturer {
    private final Context context;
    private final CameraEventsHandler eventsHandler;
    private String cameraName;
    private CapturerObserver capturerObserver;
    private boolean capturing;

    public Camera2Capturer(Context context, String cameraName, CameraEventsHandler eventsHandler) {
        this.context = context;
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(cameraName);
        }
        capturing = true;
        capturerObserver.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        if (capturing) {
            capturing = false;
            capturerObserver.onCapturerStopped();
            if (eventsHandler != null) {
                eventsHandler.onCameraClosed();
            }
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    /** Switches to the phone's next camera that faces the other way. */
    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            Integer facing = manager.getCameraCharacteristics(cameraName).get(CameraCharacteristics.LENS_FACING);
            for (String name : manager.getCameraIdList()) {
                Integer other = manager.getCameraCharacteristics(name).get(CameraCharacteristics.LENS_FACING);
                if (!name.equals(cameraName) && other != null && !other.equals(facing)) {
                    cameraName = name;
                    if (switchEventsHandler != null) {
                        switchEventsHandler.onCameraSwitchDone(other == CameraCharacteristics.LENS_FACING_FRONT);
                    }
                    return;
                }
            }
            if (switchEventsHandler != null) {
                switchEventsHandler.onCameraSwitchError("No camera to switch to.");
            }
        } catch (Exception e) {
            if (switchEventsHandler != null) {
                switchEventsHandler.onCameraSwitchError(e.getMessage());
            }
        }
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler, String cameraName) {
        switchCamera(switchEventsHandler);
    }
}
