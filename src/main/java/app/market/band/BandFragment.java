package app.market.band;

import android.view.View;

import com.google.android.material.chip.ChipGroup;

import market.cards.BaseBandFragment;

/** A market band with filter chips above it. */
public class BandFragment extends BaseBandFragment {
    public static final int REQUEST_CODE = 9105;

    /**
     * Shows the chips, or hides a group without any; with checkFirst and none checked the first
     * chip is checked. The band redraws for the chips.
     */
    public static void applyChips(BaseBandFragment owner, ChipGroup group, boolean checkFirst) {
        group.setVisibility(group.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        if (checkFirst && group.getChildCount() > 0 && group.getCheckedChipId() == View.NO_ID) {
            group.check(group.getChildAt(0).getId());
        }
        owner.bandAdapter.notifySectionChanged();
    }

    /** Hears the band's events for its fragment. */
    public static class Listener {
        public final BaseBandFragment owner;

        public Listener(BaseBandFragment owner) {
            this.owner = owner;
        }

        /** Hears a change of the band's chips. */
        public static class ChipListener {
            public final Listener parent;

            public ChipListener(Listener parent) {
                this.parent = parent;
            }
        }
    }
}
