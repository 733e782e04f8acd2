package databinding;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/** The views of the review editor's tab chips: their group, the flavours chip and the mention chip. */
public final class ChipTabsBinding {
    public final View root;
    public final ChipGroup tabGroup;
    public final Chip flavoursChip;
    public final Chip mentionChip;

    public ChipTabsBinding(View root, ChipGroup tabGroup, Chip flavoursChip, Chip mentionChip) {
        this.root = root;
        this.tabGroup = tabGroup;
        this.flavoursChip = flavoursChip;
        this.mentionChip = mentionChip;
    }
}
