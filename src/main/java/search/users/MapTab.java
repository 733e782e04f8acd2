package search.users;

import androidx.fragment.app.FragmentActivity;

import com.soltator.jsonModels.Rank;

import java.util.ArrayList;
import java.util.List;

import adapters.AdapterHost;
import soltator.web.app.R;

/** The top users of the country the ranking was asked for. */
public class MapTab extends UsersTab {
    public String country;
    public List<Rank> rankings = new ArrayList<>();

    public MapTab(AdapterHost parent, FragmentActivity activity, boolean selected) {
        super(parent, activity, selected);
    }

    @Override
    public int getTitle() {
        return R.string.find_friends_top_users;
    }

    /** Lists the ranked users in their ranking's order. */
    @Override
    public void refresh() {
        users = new ArrayList<>();
        for (Rank rank : rankings) {
            if (rank.user != null) {
                users.add(rank.user);
            }
        }
        super.refresh();
    }
}
