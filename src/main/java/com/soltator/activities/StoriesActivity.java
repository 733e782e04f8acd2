/*
 * A ListView built in code shows the stories list through an ArrayAdapter. The user's last 25
 * activities are requested asynchronously. Each one becomes a line with its verb and object type,
 * and the adapter is then refreshed. A network failure shows the no-connection message.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltator.jsonModels.ActivityItem;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The stories of the user in "arg_user_id": their last 25 activities, each as what they did. */
public class StoriesActivity extends BaseActivity {
    public ListView list;
    public final List<String> stories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, stories));
        // A missing extra asks for user 0.
        ApiClient.getInstance().getRestInterface().getUserActivities(getIntent().getLongExtra("arg_user_id", 0L), 25L).enqueue(new Callback<List<ActivityItem>>() {
            @Override
            public void onResponse(Call<List<ActivityItem>> call, Response<List<ActivityItem>> response) {
                // An unsuccessful response or an empty body leaves the list empty and shows no
                // message.
                if (response.isSuccessful() && response.body() != null) {
                    for (ActivityItem item : response.body()) {
                        // A verb "rated" with object type "wine" gives "rated wine"; a null field
                        // is joined as the text "null".
                        stories.add(item.verb + " " + item.object_type);
                    }
                    ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<ActivityItem>> call, Throwable error) {
                com.soltator.CoreApplication.showNoConnectionMessage(StoriesActivity.this);
            }
        });
    }
}
