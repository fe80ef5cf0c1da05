// Stand-in for Dhaval2404's ImagePicker library: builds the gallery or camera intent that the caller launches.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImagePicker {
    public static Builder with(Activity activity) {
        return new Builder();
    }

    /** The error a pick returned, or the message of a cancelled pick. */
    public static String getError(Intent data) {
        String error = data == null ? null : data.getStringExtra("error");
        return error != null ? error : "Task Cancelled";
    }

    public static final class Builder {
        private boolean crop, camera;
        private int maxWidth, maxHeight;
        private long maxSize;

        public Builder crop() {
            crop = true;
            return this;
        }

        public Builder galleryOnly() {
            camera = false;
            return this;
        }

        public Builder cameraOnly() {
            camera = true;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        public Builder compress(int kb) {
            maxSize = kb * 1024L;
            return this;
        }

        /** Hands onResult the intent to launch, carrying the crop, size and compress settings. */
        public void createIntent(Function1<? super Intent, Unit> onResult) {
            // ImagePicker's intent starts its own activity that crops and compresses; this one
            // opens camera or gallery directly.
            Intent intent = camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            onResult.invoke(intent.putExtra("crop", crop).putExtra("maxWidth", maxWidth)
                    .putExtra("maxHeight", maxHeight).putExtra("maxSize", maxSize));
        }
    }
}
