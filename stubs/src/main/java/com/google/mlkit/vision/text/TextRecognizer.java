// Stand-in for ML Kit text recognition (no registry serves it): a plain stand-in. It reads no text:
// each image gives a Text with nothing in it, so callers take their "nothing found" path.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public class TextRecognizer {
    private final TextRecognizerOptions options;

    TextRecognizer(TextRecognizerOptions options) {
        this.options = options;
    }

    public Task<Text> process(InputImage image) {
        if (image == null) {
            return Tasks.forException(new IllegalArgumentException("image is null"));
        }
        return Tasks.forResult(new Text(""));
    }

    public void close() {
    }
}
