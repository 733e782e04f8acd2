package com.soltator.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;
import y5.n_2;

/**
 * The user's Facebook friends who are on the app (the extras "facebook_user_id" and
 * "facebook_token"), by name; "Follow all" follows each of them, or asks for a follow where their
 * profile is not open to all (y5.n_2 kind 8).
 */
public class FacebookFriendsActivity extends BaseActivity {
    public final List<UserBackend> users = new ArrayList<>();
    /** The ids of the friends followed from here. */
    public final List<Long> followingIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFriends(this, users, ApiClient.getInstance().getService().getSocialFriends(SocialNetwork.facebook, getIntent().getStringExtra("facebook_user_id"),
                getIntent().getStringExtra("facebook_token")), v -> new n_2(this, 8).onSuccess());
    }

    /**
     * Shows the friends' list with its "Follow all" button (onFollowAll), then lists the friends
     * that the call gives (none without a call) by name, in users too, and counts them on the button.
     */
    public static void showFriends(Activity activity, List<UserBackend> users, Call<List<UserBackend>> call, View.OnClickListener onFollowAll) {
        activity.setContentView(R.layout.activity_facebook_friends);
        ArrayAdapter<String> names = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        ((ListView) activity.findViewById(R.id.facebook_friends_list)).setAdapter(names);
        Button followAll = activity.findViewById(R.id.facebook_friends_follow_all);
        followAll.setOnClickListener(onFollowAll);
        if (call == null) {
            return;
        }
        call.enqueue(new Callback<List<UserBackend>>() {
            @Override
            public void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
                if (activity.isFinishing() || !response.isSuccessful() || response.body() == null) {
                    return;
                }
                users.addAll(response.body());
                for (UserBackend user : users) {
                    names.add(user.alias);
                }
                followAll.setText(activity.getString(R.string.follow_all_x_friends, users.size()));
                followAll.setEnabled(!users.isEmpty());
            }

            @Override
            public void onFailure(Call<List<UserBackend>> call, Throwable error) {
            }
        });
    }
}
