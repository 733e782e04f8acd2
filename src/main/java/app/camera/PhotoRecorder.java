package app.camera;

import com.soltator.jsonModels.Mode;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the photos that the camera took, newest last, with the capture mode and wine list mode of each. */
public class PhotoRecorder {
    public static final List<Photo> photos = new CopyOnWriteArrayList<>();

    /** A photo that could not be written (null file) is not kept. */
    public void record(File file, CaptureMode captureMode, Mode mode) {
        if (file != null) {
            photos.add(new Photo(file, captureMode, mode));
        }
    }

    public static final class Photo {
        public final File file;
        public final CaptureMode captureMode;
        public final Mode mode;

        public Photo(File file, CaptureMode captureMode, Mode mode) {
            this.file = file;
            this.captureMode = captureMode;
            this.mode = mode;
        }
    }
}
