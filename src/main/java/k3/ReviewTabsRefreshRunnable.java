package k3;

import app.vintage.cards.ReviewTabsFragment;

/**
 * The app's own (target, argument, kind) step, under a short name. Kind 7 runs on the main thread
 * once the review tabs card's pending update comes due (l3.l_2 kind 6): the update is done, the
 * tabs take the card's vintage again and its rows are drawn anew.
 */
public final class ReviewTabsRefreshRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ReviewTabsRefreshRunnable(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        ReviewTabsFragment fragment = (ReviewTabsFragment) target;
        fragment.pendingUpdate = false;
        fragment.setVintage(fragment.vintage);
        fragment.refresh();
    }
}
