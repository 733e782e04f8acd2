/*
 * Shows users as plain TextViews holding their alias, and ListAdapter works out list changes
 * through the shared item callback.
 */
package ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.User;

import java.util.Objects;

/** A list of users by alias, diffed by id. */
public class UserDiffAdapter extends ListAdapter<User, RecyclerView.ViewHolder> {
    public static final DiffUtil.ItemCallback<User> DIFF_CALLBACK = new DiffUtil.ItemCallback<User>() {
        @Override
        public boolean areItemsTheSame(User oldItem, User newItem) {
            // Objects.equals is used, so two users whose ids are both null count as the same item.
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(User oldItem, User newItem) {
            // Only the alias is compared, since it is all a row shows, so changes to other fields
            // do not rebind the row.
            return Objects.equals(oldItem.getAlias(), newItem.getAlias());
        }
    };

    public UserDiffAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The TextView is built in code, so it has default styling and no attributes from a layout
        // resource.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getItem(position).getAlias());
    }
}
