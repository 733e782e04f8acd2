package market.cards;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import adapters.AdapterHost;

/** A card band loaded page by page; a requested refresh shows or hides it by its wines first. */
public class CardsSection extends PagerController {
    public boolean refreshRequested;

    public CardsSection(AdapterHost host, FragmentActivity activity, FragmentManager fragmentManager) {
        super(host, activity, fragmentManager);
    }

    public void loadPage(int page) {
        if (refreshRequested) {
            refreshRequested = false;
            pendingReset = true;
        }
        scrollToPage(page);
    }
}
