package app.offer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A card of an offer, with the label of the time left. */
public class OfferCard extends RecyclerView.ViewHolder {
    public final TextView timeLeftView;

    public OfferCard(View view, TextView timeLeftView) {
        super(view);
        this.timeLeftView = timeLeftView;
    }
}
