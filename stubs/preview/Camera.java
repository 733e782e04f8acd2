package preview;

import device.CameraSettings.Size;

import java.util.Date;
import java.util.List;

/**
 * Plain stand-in for the camera library's preview of the device's camera (a device, not rebuilt;
 * the library is not served). It keeps the preview's state and the focus state, and a picture
 * taken is the frame that its lens sees (set by whoever holds the device), handed to the app's
 * application interface as the library does.
 */
public class Camera {
    public final CameraInterface applicationInterface;
    /** The picture sizes the device offers; null when it does not say. */
    public List<Size> supportedSizes;
    /** What the lens sees, as JPEG bytes. */
    public byte[] frame;
    public boolean previewRunning;
    public boolean focusLocked;
    public boolean hasFocusArea;
    public int focusScreenX;
    public int focusScreenY;
    /** 0 no focus asked for, 1 waiting, 2 succeeded, 3 failed. */
    public int focusState;
    public long focusStartedAt;

    public Camera(CameraInterface applicationInterface) {
        this.applicationInterface = applicationInterface;
    }

    public List<Size> getSupportedSizes(boolean video) {
        return supportedSizes;
    }

    public void stopPreview() {
        previewRunning = false;
    }

    public void setPreviewRunning(boolean running) {
        previewRunning = running;
    }

    public void setFocusLock(boolean locked) {
        focusLocked = locked;
    }

    public boolean isFocusWaiting() {
        return focusState == 1;
    }

    public boolean isFocusSuccess() {
        return focusState == 2;
    }

    public boolean isFocusFailed() {
        return focusState == 3;
    }

    public long getFocusElapsedTime() {
        return focusState == 0 ? 0 : System.currentTimeMillis() - focusStartedAt;
    }

    /** Takes a picture while the preview runs: the lens's frame goes to the app to be saved. */
    public boolean takePicture() {
        if (!previewRunning || frame == null) {
            return false;
        }
        return applicationInterface.savePhoto(frame, new Date());
    }
}
