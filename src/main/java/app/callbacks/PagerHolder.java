package app.callbacks;

import android.view.View;

/** A screen part that holds a pager, whose swiping is turned back on once its page is in place. */
public class PagerHolder {
    public final PagerContainer pagerContainer;

    public PagerHolder(PagerContainer pagerContainer) {
        this.pagerContainer = pagerContainer;
    }

    /** The views around the pager: the pager itself. */
    public static class PagerContainer {
        public final View pager;

        public PagerContainer(View pager) {
            this.pager = pager;
        }
    }
}
