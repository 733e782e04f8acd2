package app.activityfeed;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.User;

import java.util.List;

import adapters.AdapterHost;

/** A feed section of several users, a row each; a tap on a name opens that user's profile. */
public class UserListSectionAdapter extends UserSectionAdapter {
    public final List<User> users;

    public UserListSectionAdapter(AdapterHost host, FragmentActivity activity, List<User> users) {
        super(host, activity, null);
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(LikesAdapter.LikesViewHolder holder, int position) {
        bindUser(holder, users.get(position), 1);
    }
}
