package app.auth;

/** The app's text markup: comments and reviews go to the backend as the user wrote them. */
public final class TextPatterns {
    private static final TextPatterns INSTANCE = new TextPatterns();

    public static TextPatterns getInstance() {
        return INSTANCE;
    }

    public String encode(String text) {
        return text;
    }
}
