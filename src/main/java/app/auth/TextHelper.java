package app.auth;

/** Text handed on from a search or message box. */
public final class TextHelper {
    public interface Listener {
        void onMessageReceived(String text);
    }

    /** Shows a server's text, with its simple HTML marks (bold, links, line breaks), in the view. */
    public static void setText(android.widget.TextView view, String text) {
        view.setText(android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_LEGACY));
    }
}
