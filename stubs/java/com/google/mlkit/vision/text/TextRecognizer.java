// Stand-in for ML Kit's TextRecognizer: reads the English text in a picture with Tesseract (tess4j).
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import net.sourceforge.tess4j.Tesseract;

public final class TextRecognizer {
    /** Recognizes on a new thread; the Task delivers to its listeners on the executors they name. */
    public Task<Text> process(InputImage image) {
        return Tasks.call(command -> new Thread(command, "ocr").start(), () -> {
            Tesseract tesseract = new Tesseract();
            tesseract.setDatapath("/usr/share/tesseract-ocr/5/tessdata");
            tesseract.setLanguage("eng");
            return new Text(tesseract.doOCR(image.getBufferedImage()).trim());
        });
    }

    /** Each call makes its own Tesseract, so there is nothing held to release. */
    public void close() {
    }
}
