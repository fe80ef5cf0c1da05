// Stand-in for ML Kit's InputImage: the picture read from a content Uri.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.net.Uri;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public final class InputImage {
    private final BufferedImage image;

    private InputImage(BufferedImage image) {
        this.image = image;
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Decoded by ImageIO here, ignoring EXIF orientation, where ML Kit rotates the bitmap
            // by it.
            BufferedImage image = in == null ? null : ImageIO.read(in);
            if (image == null) {
                throw new IOException("Not a readable picture: " + uri);
            }
            return new InputImage(image);
        }
    }

    public BufferedImage getBufferedImage() {
        return image;
    }
}
