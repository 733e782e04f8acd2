package androidx.activity.result;

/** Shared string helper of the app: a builder holding head, middle and tail. */
public class TextJoiner {
    public static StringBuilder joined(String head, String middle, String tail) {
        return new StringBuilder(head).append(middle).append(tail);
    }
}
