package app.auth;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.soltator.views.ClickSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The app's text markup: comments and reviews go to the backend as the user wrote them. */
public final class TextPatterns {
    /** A mention as the user types it: "@" and a name. */
    public static final Pattern pattern = Pattern.compile("@(\\w+)");

    private static final TextPatterns INSTANCE = new TextPatterns();

    public static TextPatterns getInstance() {
        return INSTANCE;
    }

    /** Hears a tap on a marked-up piece of text: a mention's name, without its "@". */
    public interface LinkListener {
        void onLinkClicked(String name);
    }

    /** Makes each mention in the view's text a link that hands its name to the listener. */
    public void applyPatterns(TextView view, LinkListener listener) {
        SpannableString text = new SpannableString(view.getText());
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            final String name = matcher.group(1);
            text.setSpan(new ClickSpan(widget -> listener.onLinkClicked(name)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Puts text into the field at its cursor (over the selected text when replaceSelection), as
     * long as the field then holds at most maxLength characters; the cursor goes after it.
     */
    public void insertText(android.widget.EditText field, int maxLength, String text, boolean replaceSelection) {
        android.text.Editable editable = field.getText();
        int start = Math.max(0, Math.min(field.getSelectionStart(), field.getSelectionEnd()));
        int end = replaceSelection ? Math.max(field.getSelectionStart(), field.getSelectionEnd()) : start;
        if (editable.length() - (end - start) + text.length() > maxLength) {
            return;
        }
        editable.replace(start, end, text);
        field.setSelection(start + text.length());
    }

    public String encode(String text) {
        return text;
    }

    /** The text as the user reads it: mentions are plain "@name" text already. */
    public String toPlainText(String text) {
        return text;
    }

    /** Sets each mention of the editor's text in bold, in place of the spans it had. */
    public void applySpans(EditText editText) {
        Editable text = editText.getText();
        for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
            text.removeSpan(span);
        }
        markMentions(text, Typeface.BOLD);
    }

    /** Sets each mention of the text in the style (a Typeface style). */
    public static void markMentions(Spannable text, int style) {
        Matcher mention = pattern.matcher(text);
        while (mention.find()) {
            text.setSpan(new StyleSpan(style), mention.start(), mention.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** An editor of marked-up text: its text watcher can be set aside while the text is rewritten. */
    public interface Listener {
        void setTextWatcherEnabled(boolean enabled);

        void updateRemainingCount();
    }

    /** A piece of marked-up text; the longest pieces are matched first. */
    public static class Token {
        public String text;
    }
}
