/*
 * Shows a top story's feed activities. It reads the ids and the subtitle from its intent, requests
 * every activity from the backend at once, and redraws the whole list each time one arrives.
 * Responses may come in any order, so each is stored in the slot matching its id's position, and
 * the list is rebuilt from the filled slots in the story's order.
 */
package com.soltator.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.ActivityItem;

import java.util.ArrayList;
import java.util.List;

import app.auth.ActivityItems;
import app.network.ApiClient;
import app.util.DateStyle;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ui.ActivityAdapter;
import ui.ActivityFeedHost;

/**
 * The feed activities of a top story (ui.ActionClickListener2 case 0): the ids in
 * "activity_item_ids", each loaded from the backend and shown, in the story's order, as the feed's
 * rows show it (ui.ActivityAdapter), under the story's "subtitle".
 */
public class ActivitiesActivity extends BaseActivity implements ActivityFeedHost {
    public RecyclerView list;
    public ActivityAdapter adapter;
    private ActivityItem[] loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("subtitle"));
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        list.setAdapter(adapter = new ActivityAdapter(this, this, DateStyle.SHORT));
        List<Long> ids = (List<Long>) getIntent().getSerializableExtra("activity_item_ids");
        // One slot per id. A slot stays null until its activity loads, and a failed or empty
        // response leaves it null, so that activity is never shown.
        loaded = new ActivityItem[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            // A copy the callback can capture, since the loop variable keeps changing.
            int position = i;
            ApiClient.getInstance().getRestInterface().getActivity(ids.get(i)).enqueue(new Callback<ActivityItem>() {
                @Override
                public void onResponse(Call<ActivityItem> call, Response<ActivityItem> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        loaded[position] = response.body();
                        // With ids a, b and c where c answers first, the list shows c alone. Once
                        // a answers, it shows a then c.
                        List<ActivityItem> shown = new ArrayList<>();
                        for (ActivityItem item : loaded) {
                            if (item != null) {
                                shown.add(item);
                            }
                        }
                        adapter.clear();
                        adapter.addAll(ActivityItems.toItems(shown));
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<ActivityItem> call, Throwable error) {
                    // Each failed request shows the toast again, and CoreApplication.showToast
                    // cancels the previous one first.
                    com.soltator.CoreApplication.showNoConnectionMessage(ActivitiesActivity.this);
                }
            });
        }
    }
}
