/*
 * Shows a short fixed list of wine club selling points: a bottles line, an optional cancel-anytime
 * line and a shipping line. showCancel decides whether the middle line exists, so it sets both the
 * row count and which text each position gets.
 */
package app.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.R;

import app.checkout.WineClubHelper;

public class WineClubSellingPointsAdapter extends RecyclerView.Adapter<WineClubSellingPointsAdapter.SellingPointViewHolder> {
    public boolean showCancel;
    public final WineClub wineClub;

    public static class SellingPointViewHolder extends RecyclerView.ViewHolder {
        public final TextView sellingPointView;

        public SellingPointViewHolder(View view) {
            super(view);
            this.sellingPointView = (TextView) view.findViewById(R.id.selling_point);
        }
    }

    public WineClubSellingPointsAdapter(boolean showCancel, WineClub wineClub) {
        this.showCancel = showCancel;
        this.wineClub = wineClub;
    }

    @Override
    public int getItemCount() {
        // Two rows without showCancel, three with it; a later change to showCancel needs a notify
        // call before the list resizes.
        return (this.showCancel ? 1 : 0) + 2;
    }

    @Override
    public void onBindViewHolder(SellingPointViewHolder sellingPointViewHolder, int position) {
        TextView textView = sellingPointViewHolder.sellingPointView;
        // Position 0 binds bottles, 1 the cancel line and 2 shipping. Without showCancel,
        // position 1 binds shipping.
        if (position == 1 && this.showCancel) {
            textView.setText(R.string.wine_club_preview_cancel_anytime);
        } else if (position == 0) {
            // WineClubHelper builds the bottles line from the club and the weekly bottles string.
            WineClubHelper.bindBottles(textView, R.string.wine_club_preview_weekly_bottles, this.wineClub);
        } else {
            // Reached for the last position in both layouts: position 2 with showCancel, position
            // 1 without it.
            textView.setText(WineClubHelper.getShippingText());
        }
    }

    @Override
    public SellingPointViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SellingPointViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wine_club_selling_point, viewGroup, false));
    }
}
