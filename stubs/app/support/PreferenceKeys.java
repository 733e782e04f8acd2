package app.support;

/** Stand-in for the camera library's preference key names (the library is not served): each camera keeps its own keys. */
public final class PreferenceKeys {
    private PreferenceKeys() {
    }

    public static String getResolutionPreferenceKey(int cameraId) {
        return "camera_resolution_" + cameraId;
    }

    public static String getFlashPreferenceKey(int cameraId) {
        return "flash_value_" + cameraId;
    }

    public static String getStoredStringKey(int cameraId, boolean video) {
        return "stored_" + (video ? "video_" : "photo_") + cameraId;
    }

    public static String getPreferenceKey(int cameraId, boolean video) {
        return (video ? "video_" : "photo_") + "value_" + cameraId;
    }
}
