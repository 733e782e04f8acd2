package controller;

import java.io.File;

import preview.Camera;

/** The camera screen as its application interface (app.camera.CameraApplicationInterface) reaches it. */
public interface CameraController {
    Camera getCamera();

    /** Whether a photo is dropped once scanned, rather than kept. */
    boolean shouldRemovePhotoAfterScanning();

    void onPictureTaken();

    /** On the UI thread; file is null when the photo could not be written. */
    void onPhotoSaved(File file);

    void stopCamera();

    void setFocusLock(boolean locked);
}
