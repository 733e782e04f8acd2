package app.profile;

import com.soltator.views.PaginatedRecyclerView;

/** A paged list whose paging is paused while a page is put in, and turned back on afterwards through its holder. */
public class ListScrollController {
    public final PaginatedRecyclerView recyclerView;

    public ListScrollController(PaginatedRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Posted to turn the owner's paging back on. */
    public static class ScrollListenerHolder {
        public final ListScrollController owner;

        public ScrollListenerHolder(ListScrollController owner) {
            this.owner = owner;
        }
    }
}
