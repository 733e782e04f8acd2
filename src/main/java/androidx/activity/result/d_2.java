package androidx.activity.result;

/** Shared string helper of the app: a builder holding head, middle and tail. */
public class d_2 {
    public static StringBuilder d(String head, String middle, String tail) {
        return new StringBuilder(head).append(middle).append(tail);
    }
}
