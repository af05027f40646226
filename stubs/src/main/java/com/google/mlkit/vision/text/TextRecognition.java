// Stand-in for ML Kit text recognition (no registry serves it): a plain stand-in, since an OCR engine
// would outgrow all its callers. Gives recognizers; see TextRecognizer.
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer(options);
    }
}
