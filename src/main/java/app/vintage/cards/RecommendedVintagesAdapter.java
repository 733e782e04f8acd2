/*
 * Shows the highlights it is given, one plain TextView row per highlight. For each row it looks up
 * the highlight's vintage in the local DAO to find its wine name and year. Tapping a row hands the
 * holder and its highlight to an ActionClickListener of case 6.
 */
package app.vintage.cards;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ActionClickListener;
import database.DaoProvider;

/**
 * The wine page's recommended vintages: one row a vintage, named by its wine and year when the
 * vintage is stored; a tap on a row buys it (ActionClickListener case 6).
 */
public class RecommendedVintagesAdapter extends RecyclerView.Adapter<RecommendedVintagesAdapter.RecommendedVintageHolder> {
    public final Activity activity;
    /**
     * RecommendedVintagesCard.bind clears and refills this list with its highlights.
     */
    public final List<WineHighlightBackend> items = new ArrayList<>();

    public RecommendedVintagesAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecommendedVintageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is just a TextView. The holder also keeps this adapter, so the click listener
        // can reach it.
        return new RecommendedVintageHolder(this, new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendedVintageHolder holder, int position) {
        WineHighlightBackend highlight = items.get(position);
        // The vintage is loaded anew on each bind. It is null when the vintage is not stored
        // locally.
        Vintage vintage = DaoProvider.getVintageDao().load(highlight.vintage_id);
        // For example, wine "Rioja" with year 2010 shows "Rioja 2010", and no year shows "Rioja".
        // A vintage that is missing or has no local wine shows its id, such as "42".
        holder.name.setText(vintage != null && vintage.getLocal_wine() != null
                ? vintage.getLocal_wine().getName() + (vintage.getYear() != null ? " " + vintage.getYear() : "") : String.valueOf(highlight.vintage_id));
        holder.itemView.setOnClickListener(new ActionClickListener(holder, highlight, 6));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A recommended vintage's row. */
    public static class RecommendedVintageHolder extends RecyclerView.ViewHolder {
        public final RecommendedVintagesAdapter parent;
        public final TextView name;

        public RecommendedVintageHolder(RecommendedVintagesAdapter parent, TextView name) {
            super(name);
            this.parent = parent;
            this.name = name;
        }
    }
}
