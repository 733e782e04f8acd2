package app.callbacks;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.WineDetailActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import java.util.ArrayList;
import java.util.List;

import app.auth.VintageStore;
import soltator.web.app.R;
import ui.PlaceholderDrawables;

/**
 * A row of wine cards, under the title when showHeader is set: each card shows the wine's label,
 * name and year; a tap selects the wine: onWineClicked is told, and its page opens unless opensPage
 * is cleared.
 */
public abstract class WineCarouselAdapter extends RecyclerView.Adapter<WineCarouselAdapter.VintageItemHolder> {
    public final List<Vintage> items = new ArrayList<>();
    public String title;
    public boolean showHeader;
    public boolean opensPage = true;
    /** The wine whose selection is under way. */
    public Vintage pendingItem;

    public void setItems(List<Vintage> vintages) {
        items.clear();
        items.addAll(vintages);
        notifyDataSetChanged();
    }

    public List<Vintage> getItems() {
        return items;
    }

    /** Shows the items again after they were changed in place. */
    public void notifyItemsChanged() {
        notifyDataSetChanged();
    }

    /** A card was tapped, before the wine's page opens. */
    public abstract void onWineClicked(Vintage vintage);

    public void onItemSelected(VintageItemHolder holder, Vintage vintage) {
        selectItem(holder, vintage, false, opensPage);
    }

    /** Tells the tap and opens the wine's page when open is set; with keep, the wine stays pending. */
    public void selectItem(VintageItemHolder holder, Vintage vintage, boolean keep, boolean open) {
        pendingItem = vintage;
        onWineClicked(vintage);
        if (open) {
            holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), WineDetailActivity.class).putExtra("VINTAGE_ID", vintage.getId()));
        }
        if (!keep) {
            pendingItem = null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (showHeader ? 1 : 0);
    }

    @Override
    public VintageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VintageItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_carousel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VintageItemHolder holder, int position) {
        if (showHeader && position == 0) {
            holder.name.setText(title);
            holder.year.setText(null);
            holder.image.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        Vintage vintage = items.get(position - (showHeader ? 1 : 0));
        Wine wine = vintage.getLocal_wine();
        holder.name.setText(wine != null ? wine.getName() : null);
        holder.year.setText(vintage.getYear());
        holder.image.setVisibility(View.VISIBLE);
        com.squareup.picasso.Picasso.get().cancelRequest(holder.image);
        holder.image.setImageResource(PlaceholderDrawables.getPlaceholder(wine != null ? wine.getType_id() : null));
        if (VintageStore.getWineLabelUri(vintage) != null) {
            com.squareup.picasso.Picasso.get().load(VintageStore.getWineLabelUri(vintage)).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> onItemSelected(holder, vintage));
    }

    public static class VintageItemHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView year;

        public VintageItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            year = itemView.findViewById(R.id.year);
        }
    }
}
