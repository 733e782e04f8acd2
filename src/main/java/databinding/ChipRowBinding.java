package databinding;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/** The views of a row of two chips: its group and the two chips in it. */
public final class ChipRowBinding {
    public final View root;
    public final ChipGroup chipGroup;
    public final Chip firstChip;
    public final Chip secondChip;

    public ChipRowBinding(View root, ChipGroup chipGroup, Chip firstChip, Chip secondChip) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
    }
}
