package device;

/** Stand-in for the camera library's camera settings types (the library is not served). */
public final class CameraSettings {
    private CameraSettings() {
    }

    /** How the device is held. */
    public enum Orientation {
    }

    /** A picture or preview size in pixels. */
    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
