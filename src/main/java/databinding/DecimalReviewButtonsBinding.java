/*
 * Finds the review editor's chip row by id under a container view, once, in the private
 * constructor that bind reaches. FragmentDecimalReviewBinding reads it both for the actions card's
 * row and for the sticky copy of the row.
 */
package databinding;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import soltator.web.app.R;

/** The review editor's row of chips (layout decimal_review_buttons): flavours, mentions, price, place. */
public final class DecimalReviewButtonsBinding {
    public final View container;
    public final ChipGroup chipGroup;
    public final Chip flavoursChip;
    public final Chip mentionsChip;
    public final Chip priceChip;
    public final Chip placeChip;

    private DecimalReviewButtonsBinding(View container) {
        this.container = container;
        this.chipGroup = container.findViewById(R.id.chip_group);
        this.flavoursChip = container.findViewById(R.id.flavours_chip);
        this.mentionsChip = container.findViewById(R.id.mentions_chip);
        this.priceChip = container.findViewById(R.id.price_chip);
        this.placeChip = container.findViewById(R.id.place_chip);
    }

    /**
     * findViewById returns null for an id missing under the view, so any chip field can be null
     * when the layout lacks that chip.
     */
    public static DecimalReviewButtonsBinding bind(View view) {
        return new DecimalReviewButtonsBinding(view);
    }
}
