package ui;

import com.soltator.jsonModels.BasicUser;

import java.util.ArrayList;
import java.util.List;

/** The users the review editor offers to mention (its people, by alias); the list shows only while visible. */
public class MentionsAdapter extends RecentPeopleAdapter {
    public final List<BasicUser> users;
    public boolean visible;

    public MentionsAdapter(OnPersonClickListener clickListener) {
        super(new ArrayList<>(), clickListener);
        users = people;
    }

    public void setUsers(List<BasicUser> found) {
        users.clear();
        if (found != null) users.addAll(found);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visible ? users.size() : 0;
    }
}
