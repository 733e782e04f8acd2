package preview;

/** Stand-in for the camera library's callback for a photo taken (the library is not served). */
public interface PhotoCallback {
}
