package app.auth;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

/** Puts a campaign's text, which may carry simple HTML, into a view; null clears it. */
public final class TextBinding {
    private TextBinding() {
    }

    public static void setText(TextView view, String text) {
        view.setText(text == null ? null : HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT));
    }
}
