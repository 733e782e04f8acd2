package y5;

/** The listener of an explore search inside a wine adventure chapter: c is the chapter's presenter, d its view. */
public final class p_2 {
    public final Object c;
    public final Object d;

    public p_2(Object presenter, Object view) {
        c = presenter;
        d = view;
    }
}
