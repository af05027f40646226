// Stand-in for ML Kit face detection (no registry serves it): a small working replacement (FaceDetector.java).
// The detector's options: how many faces it looks for at most (it finds one).
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    final int maxFaces;

    FaceDetectorOptions(int maxFaces) {
        this.maxFaces = maxFaces;
    }

    public static class Builder {
        private int maxFaces = 10;

        public Builder setMaxFaces(int maxFaces) {
            if (maxFaces < 1) {
                throw new IllegalArgumentException("maxFaces must be at least 1");
            }
            this.maxFaces = maxFaces;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(maxFaces);
        }
    }
}
