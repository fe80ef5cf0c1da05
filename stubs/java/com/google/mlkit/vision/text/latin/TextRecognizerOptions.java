// Stand-in for ML Kit's Latin-script TextRecognizerOptions: the default options.
package com.google.mlkit.vision.text.latin;

public final class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();
}
