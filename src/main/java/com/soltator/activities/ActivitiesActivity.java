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

/**
 * The feed activities of a top story (ui.ActionClickListener2 case 0): the ids in
 * "activity_item_ids", each loaded from the backend and shown, in the story's order, as what was
 * done, under the story's "subtitle".
 */
public class ActivitiesActivity extends BaseActivity {
    public ListView list;
    public final List<String> stories = new ArrayList<>();
    private ActivityItem[] loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("subtitle"));
        list = new ListView(this);
        setContentView(list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, stories));
        List<Long> ids = (List<Long>) getIntent().getSerializableExtra("activity_item_ids");
        loaded = new ActivityItem[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            int position = i;
            ApiClient.getInstance().getRestInterface().getActivity(ids.get(i)).enqueue(new Callback<ActivityItem>() {
                @Override
                public void onResponse(Call<ActivityItem> call, Response<ActivityItem> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        loaded[position] = response.body();
                        stories.clear();
                        for (ActivityItem item : loaded) {
                            if (item != null) {
                                stories.add(item.verb + " " + item.object_type);
                            }
                        }
                        ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<ActivityItem> call, Throwable error) {
                    com.soltator.CoreApplication.showNoConnectionMessage(ActivitiesActivity.this);
                }
            });
        }
    }
}
