package app.util;

/** Builders that start with given text. */
public class StringBuilders {
    public static StringBuilder startingWith(char first) {
        return new StringBuilder().append(first);
    }
}
