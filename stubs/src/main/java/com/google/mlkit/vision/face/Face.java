// Stand-in for ML Kit face detection (no registry serves it): a small working replacement (FaceDetector.java).
// One detected face; the eye-open probabilities are the detector's estimates,
// null where an eye lies outside the image.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;

    public Face(Rect boundingBox, Float leftEyeOpenProbability, Float rightEyeOpenProbability) {
        this.boundingBox = boundingBox;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }
}
