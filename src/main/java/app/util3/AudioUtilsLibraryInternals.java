// The first commit's method of AudioUtils that is a copy of Compose's private internals, moved here
// unchanged: toExtractedText is Compose UI's text-input conversion of a TextFieldValue (input.b0_2
// under a shrunk name, its text and packed selection read through the fields a and b). The served
// Compose keeps that conversion internal and opens no such fields, and Java can't call the
// TextFieldValue's mangled selection getter, so it can't compile; nothing in the app calls it. The build
// leaves this file out (build/left-out.txt).
package app.util3;

import android.view.inputmethod.ExtractedText;

import androidx.compose.ui.text.input.b0_2;
import androidx.compose.ui.text.j0_2;

import kotlin.text.StringsKt;

public abstract class AudioUtilsLibraryInternals {
    public static final ExtractedText toExtractedText(b0_2 value) {
        ExtractedText extractedText = new ExtractedText();

        extractedText.text = value.a.a;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = value.a.a.length();
        // -1 tells the input method that the text is the whole content, not a partial change.
        extractedText.partialStartOffset = -1;
        extractedText.selectionStart = j0_2.f(value.b);
        extractedText.selectionEnd = j0_2.e(value.b);
        // Single-line flag when the text has no line break
        extractedText.flags = StringsKt.contains(value.a.a, '\n', false) ? 0 : 1;

        return extractedText;
    }
}
