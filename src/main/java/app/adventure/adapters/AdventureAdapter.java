/*
 * Binds a list of user adventures to a RecyclerView. Each adventure gets one platform
 * simple_list_item_1 row, whose text is the profile_adventure_x string formatted with the
 * adventure's id.
 */
package app.adventure.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

/** The user's adventures, one row each, named by the adventure. */
public class AdventureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<UserAdventure> items = new ArrayList<>();

    public AdventureAdapter(List<UserAdventure> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
        // inflated row's root is the TextView that onBindViewHolder casts to.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An adventure with a null id is shown with 0.
        Long id = items.get(position).getAdventure_id();
        ((TextView) holder.itemView).setText(holder.itemView.getContext().getString(R.string.profile_adventure_x, id != null ? id.intValue() : 0));
    }
}
