package providers;

/** Hands out sign-in tokens; its listener is told of a failure's message. */
public final class TokenProvider {
    public interface Listener {
        void onError(String message);
    }
}
