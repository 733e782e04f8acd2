package device;

/** Stand-in for the camera library's data of a photo taken (the library is not served). */
public class PhotoData {
}
