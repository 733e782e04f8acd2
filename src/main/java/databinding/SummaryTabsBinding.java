/*
 * Holds the views of the wine page's summary card as final fields that the constructor sets once;
 * it looks nothing up and keeps any null it is given.
 */
package databinding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/** The views of the wine page's summary card: its chips (highlights, critics, facts), its header and its pages. */
public final class SummaryTabsBinding {
    /**
     * The card at the root of this binding.
     */
    public final CardView root;
    public final ChipGroup chipGroup;
    public final Chip critics;
    public final Chip facts;
    public final TextView header;
    public final Chip highlights;
    public final RecyclerView summaryData;

    /**
     * After root and chipGroup, the arguments run critics, facts, header, highlights, summaryData,
     * not in the order that the chips appear on screen, so callers must match them by position.
     */
    public SummaryTabsBinding(CardView root, ChipGroup chipGroup, Chip critics, Chip facts, TextView header, Chip highlights,
                              RecyclerView summaryData) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.critics = critics;
        this.facts = facts;
        this.header = header;
        this.highlights = highlights;
        this.summaryData = summaryData;
    }
}
