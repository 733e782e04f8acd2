package app.binding;

import android.view.View;

/** The views of a wine's actions row: the wishlist toggle and the rate button, in their horizontal scroller. */
public final class WineActionsBinding {
    public final View scrollView;
    public final View wishlistButton;
    public final View rateButton;

    public WineActionsBinding(View scrollView, View wishlistButton, View rateButton) {
        this.scrollView = scrollView;
        this.wishlistButton = wishlistButton;
        this.rateButton = rateButton;
    }
}
