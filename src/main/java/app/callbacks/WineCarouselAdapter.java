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
 * name and year, and opens its page (onWineClicked is told first).
 */
public abstract class WineCarouselAdapter extends RecyclerView.Adapter<WineCarouselAdapter.WineHolder> {
    public final List<Vintage> items = new ArrayList<>();
    public String title;
    public boolean showHeader;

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

    @Override
    public int getItemCount() {
        return items.size() + (showHeader ? 1 : 0);
    }

    @Override
    public WineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_carousel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WineHolder holder, int position) {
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
        holder.image.setImageResource(PlaceholderDrawables.getPlaceholder(wine != null ? wine.getType_id() : null));
        if (VintageStore.getWineLabelUri(vintage) != null) {
            com.squareup.picasso.Picasso.get().load(VintageStore.getWineLabelUri(vintage)).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> {
            onWineClicked(vintage);
            v.getContext().startActivity(new Intent(v.getContext(), WineDetailActivity.class).putExtra("VINTAGE_ID", vintage.getId()));
        });
    }

    public static class WineHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView year;

        public WineHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            year = itemView.findViewById(R.id.year);
        }
    }
}
