package helpers;

/** A signed-in session, with a listener for its changes. */
public final class AuthSession {
    public interface Listener {
    }
}
