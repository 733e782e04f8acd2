/*
 * Fetches one user's followers or followings once in onCreate and shows them in a ListView. The
 * task comes from "task_name", else from defaultTask(), which subclasses override
 * (FollowingsActivity returns the following task). Each returned user becomes a UserRow appended
 * to items, the same list the FollowersAdapter reads, so the adapter is notified after each batch.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import follow.FollowerItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;
import ui.FollowersAdapter;

/**
 * A user's followers ("task_name" get_followers_people) or the users they follow
 * (get_following_people), for the user in "userId", titled with "user_name" where it is given. A tap on a row opens
 * that user's profile.
 */
public class FriendsListActivity extends BaseActivity {
    /**
     * Only this exact string selects the followers call; any other task, including an unknown one,
     * loads the followings.
     */
    public static final String TASK_FOLLOWERS = "get_followers_people";
    public ListView list;
    /**
     * Shared with the adapter set in onCreate; rows are appended to it in place, never replaced.
     */
    public final ArrayList<FollowerItem> items = new ArrayList<>();

    /** The list shown when no "task_name" is given. */
    public String defaultTask() {
        return TASK_FOLLOWERS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        // Titled with the user's name only when there is one, as the profile titles its screen.
        if (!android.text.TextUtils.isEmpty(getIntent().getStringExtra("user_name"))) {
            setTitle(getIntent().getStringExtra("user_name"));
        }
        list.setAdapter(new FollowersAdapter(this, items));
        // hasExtra makes defaultTask apply only when the extra is absent; an extra present with a
        // null value reaches the check below as null and loads the followings.
        String task = getIntent().hasExtra("task_name") ? getIntent().getStringExtra("task_name") : defaultTask();
        long userId = getIntent().getLongExtra("userId", 0L);
        Call<List<UserBackend>> call = TASK_FOLLOWERS.equals(task)
                ? ApiClient.getInstance().getRestInterface().getFollowers(userId)
                : ApiClient.getInstance().getRestInterface().getFollowings(userId);
        call.enqueue(new Callback<List<UserBackend>>() {
            @Override
            public void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
                // An unsuccessful status or a null body leaves the list as it was and shows no
                // message.
                if (response.isSuccessful() && response.body() != null) {
                    for (UserBackend user : response.body()) {
                        items.add(new UserRow(user));
                    }
                    ((FollowersAdapter) list.getAdapter()).notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<UserBackend>> call, Throwable error) {
                // Only transport or conversion failures get here; items stays unchanged.
                com.soltator.CoreApplication.showNoConnectionMessage(FriendsListActivity.this);
            }
        });
    }

    /** A user's row: their alias; a tap opens their profile. */
    public static final class UserRow implements FollowerItem {
        public final UserBackend user;

        public UserRow(UserBackend user) {
            this.user = user;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public int getViewType() {
            // Every row has the same view type, so any recycled convertView is a followers_item
            // TextView and the cast below holds.
            return 0;
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
            TextView row = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.followers_item, parent, false));
            row.setText(user.getAlias());
            // The listener is set again on each bind, so a recycled view opens the profile of the
            // user it now shows; the profile screen is started by class name with the id under
            // "arg_user_id".
            row.setOnClickListener(v -> v.getContext().startActivity(new Intent().setClassName(v.getContext(), "com.soltator.profile.UserProfileActivity").putExtra("arg_user_id", user.getId())));
            return row;
        }
    }
}
