package helpers;

/** A sign-in request, with a listener for its outcome. */
public final class AuthCallback {
    public interface Listener {
    }
}
