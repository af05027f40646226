/*
 * Lists five face-capture stages in order, from NO_FACE to IMAGE_CAPTURED.
 */
package com.solnetro.base.apputil.face;

public enum FaceDetectionStage {
    NO_FACE,
    FACE_DETECTED,
    EYE_CLOSED,
    BLINK_DETECTED,
    IMAGE_CAPTURED
}
