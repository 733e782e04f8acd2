/*
 * Click handler that tells WineStyleAdapter.openStylePage whether the holder's description is
 * currently shown expanded.
 */
package app.vintage.cards;

import android.view.View;
import android.widget.TextView;

public class TranslateClickListener2 implements View.OnClickListener {
    public final WineStyleAdapter owner;
    public final WineStyleAdapter.WineStyleViewHolder holder;

    public TranslateClickListener2(WineStyleAdapter wineStyleAdapter, WineStyleAdapter.WineStyleViewHolder holder) {
        this.owner = wineStyleAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // expanded stays true if either expanded view exists and is VISIBLE (getVisibility() ==
        // 0); if both are null or not visible, for example both GONE, it becomes false.
        boolean expanded = true;
        TextView expandedView = this.holder.descriptionExpandedView;
        if (expandedView == null || expandedView.getVisibility() != 0) {
            TextView ratingOneView = this.holder.descriptionExpandedRatingOneView;
            if (ratingOneView == null || ratingOneView.getVisibility() != 0) {
                expanded = false;
            }
        }
        WineStyleAdapter.openStylePage(this.owner, expanded);
    }
}
