package app.auth;

/** Image addresses as the backend sends them, made absolute. */
public class ImageUrlHelper {
    /** A protocol-relative address ("//host/path") gets https; any other is kept. */
    public static String toAbsoluteUrl(String location) {
        return location != null && location.startsWith("//") ? "https:" + location : location;
    }
}
