package app.vintage.cards;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The wine page's taste section: its flavour rows open the reviews that mention the flavour. */
public class TasteSectionAdapter {
    public final Activity activity;

    public TasteSectionAdapter(Activity activity) {
        this.activity = activity;
    }

    public static class FlavorViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final TasteSectionAdapter outer;

        public FlavorViewHolder(View itemView, TasteSectionAdapter outer) {
            super(itemView);
            this.context = itemView.getContext();
            this.outer = outer;
        }
    }
}
