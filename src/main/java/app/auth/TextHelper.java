package app.auth;

/** Text handed on from a search or message box. */
public final class TextHelper {
    public interface Listener {
        void onMessageReceived(String text);
    }
}
