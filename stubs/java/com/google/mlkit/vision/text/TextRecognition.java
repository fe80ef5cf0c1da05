// Stand-in for ML Kit's TextRecognition: hands out the text recognizer.
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public final class TextRecognition {
    public static TextRecognizer getClient(TextRecognizerOptions options) {
        // The options are ignored here; ML Kit builds the recognizer for the script the options
        // name.
        return new TextRecognizer();
    }
}
