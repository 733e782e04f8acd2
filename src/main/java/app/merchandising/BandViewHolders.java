package app.merchandising;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.BubblesTextureView;

import soltator.web.app.R;

/** The row holders of the market's bands. */
public class BandViewHolders {
    /** A band: its title over a bubbles backdrop and a horizontal list of cards. */
    public static class BandViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final BubblesTextureView bubbles;
        public final View backgroundView;
        public final RecyclerView recyclerView;

        public BandViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.band_title);
            bubbles = view.findViewById(R.id.band_bubbles);
            backgroundView = view.findViewById(R.id.band_background);
            recyclerView = view.findViewById(R.id.band_recycler_view);
        }
    }
}
