package actions;

import holders.OverviewHost;

/** Brings the review editor's actions card into view, scrolled to the given view, or to the card itself when none is given. */
public class OverviewAction implements Runnable {
    public final OverviewHost host;
    public final android.view.View anchor;

    public OverviewAction(OverviewHost host, android.view.View anchor) {
        this.host = host;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        host.rootView.smoothScrollTo(0, (anchor != null ? anchor : host.reviewActionCardView).getTop());
    }
}
