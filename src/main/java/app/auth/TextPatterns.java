package app.auth;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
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

    public String encode(String text) {
        return text;
    }

    /** A piece of marked-up text; the longest pieces are matched first. */
    public static class Token {
        public String text;
    }
}
