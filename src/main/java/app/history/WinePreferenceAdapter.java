/*
 * Shows a club's three fixed preference rows: style at position 0, region at 1 and grape at 2.
 * Each row is looked up by type in a map that is filled from elsewhere. A row with a stored
 * preference shows its name and a subtitle, and a tap opens its info. A row without one shows a
 * "no preference" label, and a tap goes to adding one. With an empty map and loaded false, no rows
 * are shown.
 */
package app.history;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class WinePreferenceAdapter extends RecyclerView.Adapter<WinePreferenceAdapter.WinePreferenceViewHolder> {
    public static final int VIEW_TYPE_DEFAULT = 0;
    public final long clubId;
    /**
     * A type with no entry here shows its row in the empty state.
     */
    public final Map<ObjectTypeId, WinePreference> itemsByType = new HashMap<>();
    public ObjectTabsAdapter.Tab listener;
    /**
     * Rows appear with an empty map only once this is true. A non-empty map shows all three rows
     * even while it is false.
     */
    public boolean loaded;
    public Activity activity;
    public String title;


    public WinePreferenceAdapter(Activity context, long clubId, ObjectTabsAdapter.Tab listener, String title) {
        this.activity = context;
        this.clubId = clubId;
        this.listener = listener;
        this.title = title;
    }

    public final ObjectTypeId typeForPosition(int position) {
        // Position 0 and any position not listed, including -1, map to STYLE.
        switch (position) {
            case 1:
                return ObjectTypeId.REGION;
            case 2:
                return ObjectTypeId.GRAPE;
            default:
                return ObjectTypeId.STYLE;
        }
    }

    /**
     * action picks the "add" wording over the "set" wording. For example, position 1 with true
     * gives the add-region string, and position 0 with false gives the set-style string.
     */
    public final int emptyLabelRes(int position, boolean action) {
        switch (position) {
            case 1:
                return action ? R.string.wine_club_add_region_preference : R.string.wine_club_set_region_preference;
            case 2:
                return action ? R.string.wine_club_add_grape_preference : R.string.wine_club_set_grape_preference;
            default:
                return action ? R.string.wine_club_add_style_preference : R.string.wine_club_set_style_preference;
        }
    }

    @Override
    public int getItemCount() {
        // For example, an empty map with loaded false gives 0 rows. An empty map with loaded true
        // gives 3 rows, all in the empty state.
        return (itemsByType.isEmpty() && !loaded) ? 0 : 3;
    }

    @Override
    public void onBindViewHolder(WinePreferenceViewHolder holder, int position) {
        WinePreference item = itemsByType.get(typeForPosition(position));

        int iconRes;
        switch (typeForPosition(position)) {
            case REGION:
                iconRes = R.drawable.ic_location_fill_20;
                break;
            case GRAPE:
                iconRes = R.drawable.ic_grape_fill_20;
                break;
            default:
                iconRes = R.drawable.ic_category_fill_20;
                break;
        }
        // The icon goes on the left edge whatever the layout direction, and it is set before the
        // branch so both states show it.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        if (item != null) {
            holder.title.setText(item.name);
            holder.title.setTextColor(ContextCompat.getColor(activity, R.color.smoke));

            if(TextUtils.isEmpty(item.subtitle)) {
                // With no subtitle, the label depends on the preference's added flag.
                holder.more.setText(emptyLabelRes(position, item.added));
            } else {
                holder.more.setText(item.subtitle);
            }
            // The type is read from the holder's position at tap time, not from the bound
            // position. A position of -1 falls to the default case and gives STYLE.
            holder.itemView.setOnClickListener(view -> listener.onInfoButtonPressed(clubId, title, typeForPosition(holder.getAdapterPosition())));
        } else {
            holder.title.setText(position == 1 ? R.string.wine_club_no_region_preference : position == 2 ? R.string.wine_club_no_grape_preference : R.string.wine_club_no_style_preference);
            holder.title.setTextColor(ContextCompat.getColor(activity, R.color.smoke_backdrop));

            // Rows with no preference always use the "set" wording.
            holder.more.setText(emptyLabelRes(position, false));
            holder.itemView.setOnClickListener(view -> listener.onAddPreferenceButtonPressed(clubId, title, typeForPosition(holder.getAdapterPosition())));
        }
    }

    @Override
    public WinePreferenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every holder inflates item_wine_preference.
        switch (viewType) {
            case VIEW_TYPE_DEFAULT:
            default:
                return new WinePreferenceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_preference, parent, false));
        }
    }

    public static class WinePreference {

        public String name;
        public boolean added;
        public String subtitle;
        public ObjectTypeId type;

        public WinePreference(String name, boolean added, String subtitle, ObjectTypeId type) {
            this.name = name;
            this.added = added;
            this.subtitle = subtitle;
            this.type = type;
        }
    }

    public static class WinePreferenceViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView more;

        public WinePreferenceViewHolder(View view) {
            super(view);

            this.title = view.findViewById(R.id.name);
            this.more = view.findViewById(R.id.more);
        }
    }
}
