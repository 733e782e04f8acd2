package y5;

/** The listener of an explore search inside a wine adventure chapter: it holds the chapter's presenter and its view. */
public final class ChapterExploreListener {
    public final Object presenter;
    public final Object view;

    public ChapterExploreListener(Object presenter, Object view) {
        this.presenter = presenter;
        this.view = view;
    }
}
