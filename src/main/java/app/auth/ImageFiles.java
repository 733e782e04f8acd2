package app.auth;

import android.graphics.Bitmap;

import com.soltator.CoreApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The app's photo files: new ones in the cache's images folder, written as JPEG. */
public final class ImageFiles {
    /** The folder that holds the photos; a logout empties it. */
    public static String getPicturesPath() {
        return new File(CoreApplication.getAppContext().getCacheDir(), "images").getPath();
    }

    public static File createFile() throws IOException {
        File dir = new File(getPicturesPath());
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("No folder for images: " + dir);
        return File.createTempFile("IMG_", ".jpg", dir);
    }

    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) throw new IOException("Could not write " + file);
        }
    }
}
