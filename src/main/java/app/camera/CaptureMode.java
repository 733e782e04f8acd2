package app.camera;

/** What the camera is taking: one wine's label, or a restaurant's wine list. */
public enum CaptureMode {
    SINGLE, WINE_LIST
}
