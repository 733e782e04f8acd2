package app.auth;

import java.util.regex.Pattern;

/** The app's text markup: comments and reviews go to the backend as the user wrote them. */
public final class TextPatterns {
    /** A mention as the user types it: "@" and a name. */
    public static final Pattern pattern = Pattern.compile("@(\\w+)");

    private static final TextPatterns INSTANCE = new TextPatterns();

    public static TextPatterns getInstance() {
        return INSTANCE;
    }

    public String encode(String text) {
        return text;
    }

    /** A piece of marked-up text; the longest pieces are matched first. */
    public static class Token {
        public String text;
    }
}
