package measurement;

/** Resolves a string from two. */
public interface ResultCallback {
    String resolveString(String first, String second);
}
