package app.vintage.cards;

import android.app.Activity;
import android.view.View;

import app.listeners.ClickHandler;

/**
 * A wine page's loading view and the page that owns it (a BaseWineActivity): a tap on the view
 * ends the page's loading state (ClickHandler kind 14).
 */
public class PerfTracker {
    public final Activity owner;

    public PerfTracker(Activity owner, View loadingView) {
        this.owner = owner;
        loadingView.setOnClickListener(new ClickHandler(this, 14));
    }
}
