package search.users;

import android.content.Intent;
import android.view.View;

/** A tap on a searched user's row opens their profile, as private when the row is. */
public class UserClickListener implements View.OnClickListener {
    public final SearchUserAdapter adapter;
    public final SearchUserAdapter.UserItem item;
    public final boolean privateUser;

    public UserClickListener(SearchUserAdapter adapter, SearchUserAdapter.UserItem item, boolean privateUser) {
        this.adapter = adapter;
        this.item = item;
        this.privateUser = privateUser;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.startActivity(new Intent().setClassName(adapter.activity, "com.soltator.profile.UserProfileActivity")
                .putExtra("arg_user_id", item.getId()).putExtra("ARG_USER_PRIVATE", privateUser));
    }
}
