package app.activityfeed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a feed section. */
public class SectionViewHolder extends RecyclerView.ViewHolder {
    public SectionViewHolder(View itemView) {
        super(itemView);
    }
}
