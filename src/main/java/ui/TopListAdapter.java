package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.VintageStore;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.jsonModels.TopListItem;

import database.DaoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import soltator.web.app.R;
import util.VintageUtils;

/** The wines of a top list, a row each: its name, its wishlist toggle and its add to collection. */
public class TopListAdapter extends RecyclerView.Adapter<TopListAdapter.ViewHolder> {
    public final Map<Long, Boolean> wishlistStates = new HashMap<>();
    public final List<TopListItem> items = new ArrayList<>();
    public FragmentActivity activity;

    /** The stored top list of a row, or null when it is not stored. */
    public TopList findTopList(Long topListId) {
        return topListId == null ? null : DaoProvider.getTopListDao().load(topListId);
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_list_vintage_item, parent, false));
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        TopListItem item = items.get(position);
        holder.name.setText(VintageStore.getName(item.getVintage()));
        // The state a tap left, else whether the vintage is on the stored wishlist.
        Boolean wishlisted = wishlistStates.get(item.getVintage().getId());
        if (wishlisted == null) wishlisted = VintageUtils.isWishlisted(null, DaoProvider.getVintageDao().load(item.getVintage().getId()));
        holder.wishlistButton.setChecked(wishlisted);
        holder.wishlistButton.setText(wishlisted ? R.string.wish_listed : R.string.wish_list);
        holder.wishlistButton.setOnClickListener(new ActionClickListener(this, holder, item, 0));
        holder.addButton.setOnClickListener(new VintageAddClickListener(this, position, item.getVintage(), holder));
    }

    /** A top list row: the wine's name, its wishlist button and its add button. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final CheckedTextView wishlistButton;
        public final View addButton;
        public View sourceView;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            wishlistButton = itemView.findViewById(R.id.wishlist_button);
            addButton = itemView.findViewById(R.id.add_button);
        }
    }
}
