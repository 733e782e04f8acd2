package com.soltator.views.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Decodes a photo file no larger than it needs to be. */
public final class BitmapFromFile {
    private BitmapFromFile() {
    }

    /**
     * The file's picture, decoded at the largest power-of-two reduction that still covers
     * width x height, then scaled to exactly that size; null when the file is no picture.
     */
    public static Bitmap getBitmapFromFileScaled(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        return bitmap != null ? Bitmap.createScaledBitmap(bitmap, width, height, true) : null;
    }
}
