/*
 * Shows a titled list of users as one row of the host list. The owner sets users, refresh turns
 * them into cards, and bindViewHolder hangs the card adapter on the row's nested RecyclerView. The
 * row exists only while the tab is selected and has at least one user.
 */
package search.users;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.List;

import adapters.AdapterHost;
import location.LocationProvider;
import soltator.web.app.R;
import ui.FindFriendsAdapter;

/** A titled list of users, shown while selected, each as a user card (FindFriendsAdapter): a tap opens the profile. */
public abstract class UsersTab extends FragmentAdapter {
    /**
     * Raw backend users; changes here show only after refresh converts them into cards.
     */
    public List<UserBackend> users = new ArrayList<>();
    /** The cards of the users, stored as the backend sent them. */
    public final FindFriendsAdapter cards;

    public UsersTab(AdapterHost parent, FragmentActivity activity, boolean selected) {
        super(parent, activity, selected);
        cards = new FindFriendsAdapter(activity);
    }

    /** The string of the list's title. */
    public abstract int getTitle();

    @Override
    public int getItemCount() {
        // One row holds the whole nested list, never one row per user.
        return selected && !users.isEmpty() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.find_friends_users_tab, parent, false)) { };
        RecyclerView list = holder.itemView.findViewById(R.id.recycler_view);
        // The nested list needs its own layout manager, set once when the holder is made.
        list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(getTitle());
        ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view)).setAdapter(cards);
    }

    @Override
    public void refresh() {
        // Clearing first makes each refresh replace the cards instead of appending to them; each
        // user goes through LocationProvider.toUser.
        cards.users.clear();
        for (UserBackend user : users) {
            cards.users.add(LocationProvider.toUser(user));
        }
        cards.notifyDataSetChanged();
        // The cards are rebuilt before the host redraws this tab, so a row that appears now binds
        // the new cards.
        super.refresh();
    }
}
