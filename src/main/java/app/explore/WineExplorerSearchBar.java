package app.explore;

import android.app.Activity;

/** The wine explorer's search bar; tapping it opens the wine search from its screen. */
public class WineExplorerSearchBar {
    public final Activity activity;

    public WineExplorerSearchBar(Activity activity) {
        this.activity = activity;
    }
}
