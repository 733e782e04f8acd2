package ui;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.auth.CartActions;
import app.auth.ScreenName;

/** What a cart's sections work with: the screen, its fragment manager, who hears of cart changes, and where the cart is shown. */
public class FragmentConfig {
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    public final CartActions.CartOverviewCallbacks callbacks;
    public final String source;
    public final ScreenName screenName;
    public final Long vintageId;
    public final String bandType;

    public FragmentConfig(FragmentActivity activity, FragmentManager fragmentManager, CartActions.CartOverviewCallbacks callbacks,
                          String source, ScreenName screenName, Long vintageId, String bandType) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.callbacks = callbacks;
        this.source = source;
        this.screenName = screenName;
        this.vintageId = vintageId;
        this.bandType = bandType;
    }
}
