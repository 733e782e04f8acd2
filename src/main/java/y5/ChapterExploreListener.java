package y5;

/** The listener of an explore search inside a wine adventure chapter: c is the chapter's presenter, d its view. */
public final class ChapterExploreListener {
    public final Object c;
    public final Object d;

    public ChapterExploreListener(Object presenter, Object view) {
        c = presenter;
        d = view;
    }
}
