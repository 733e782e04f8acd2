/*
 * Counts the stored adventures whose user id is the profile user's and shows the total as one text
 * row, or no row when the count is zero. The count is taken in the constructor and kept in
 * adventureCount until reload queries again. reload itself sends no change notice to the list.
 */
package ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserAdventureDao;

import adapters.AdapterHost;
import database.DaoProvider;
import sections.BandSection;
import soltator.web.app.R;

/** How many wine adventures the profile's user has, as stored; reload counts them again. */
public class AdventureSection extends BandSection {
    public final User user;
    public final FragmentActivity activity;
    public final AdapterHost adapter;
    public long adventureCount;

    public AdventureSection(User user, AdapterHost host, FragmentActivity activity) {
        super(host);
        this.user = user;
        this.adapter = host;
        this.activity = activity;
        reload();
    }

    public void reload() {
        // Runs a count query on the calling thread; getItemCount and bindViewHolder read only the
        // stored number.
        adventureCount = DaoProvider.getUserAdventureDao().queryBuilder().where(UserAdventureDao.Properties.UserId.eq(user.getId())).count();
    }

    @Override
    public int getItemCount() {
        // One row at most: a count of 5 still gives a single row, and a count of 0 gives none.
        return adventureCount > 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    /**
     * The count is narrowed to int for the format argument, and the row is the TextView root of
     * the list item layout.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(activity.getString(R.string.profile_adventure_count, (int) adventureCount));
    }
}
