/*
 * Binding a row builds a fresh PreferenceListAdapter for that row's list and passes it the group
 * data's backends, the group name and the item listener unchanged. A recycled row therefore gets a
 * new nested adapter on every bind rather than reusing its old one.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;

import java.util.List;

import actions.ItemAction;
import app.market.band.PreferenceData;

/**
 * An adapter whose rows each show one group of preferences in a nested list
 */
public class PreferenceGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final PreferenceData.PreferenceGroup groupData;
    /**
     * Taken from groupData at construction and not final, so it can be swapped later; a null list
     * gives zero rows rather than failing.
     */
    public List<List<UserWinePreferenceBackend>> groupLists;
    public final String groupName;
    public final ItemAction itemListener;

    public PreferenceGroupAdapter(Context context, PreferenceData.PreferenceGroup groupData, String groupName,
                                  ItemAction itemListener) {
        this.context = context;
        this.groupData = groupData;
        this.groupLists = groupData.groupLists;
        this.groupName = groupName;
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.preference_list_group, parent, false);
        return new PreferenceGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PreferenceGroupViewHolder preferenceGroupViewHolder = (PreferenceGroupViewHolder) holder;
        List<UserWinePreferenceBackend> thisGroupData = groupLists.get(position);
        PreferenceListAdapter listAdapter = new PreferenceListAdapter(context, thisGroupData,
                groupData.backends, groupName,  itemListener);
        // Setting the adapter replaces whatever nested adapter the recycled holder kept from its
        // previous row.
        preferenceGroupViewHolder.recyclerView.setAdapter(listAdapter);
    }

    @Override
    public int getItemCount() {
        return groupLists != null ? groupLists.size() : 0;
    }

    public class PreferenceGroupViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;

        public PreferenceGroupViewHolder(View itemView) {
            super(itemView);
            // Each group row's layout must contain a RecyclerView with id recycler_view for the
            // nested list.
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }

}
