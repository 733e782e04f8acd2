package app.callbacks;

import com.soltator.activities.BaseActivity;

/** The base of the paged list screens: a pager that loads the list page by page. */
public abstract class ViewHolderBinding extends BaseActivity {
    public final Pager pager = new Pager();
    /** The view shown while a page loads. */
    public android.view.View view;

    public abstract void loadNextPage(int page);

    /** The paging state: the next page to load. */
    public static class Pager {
        public int page;

        public void reset() {
            page = 0;
        }
    }
}
