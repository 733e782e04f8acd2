/*
 * The stored top list is read by id to set the toolbar title. A listener on the app bar's offsets
 * fades the toolbar. The list's items come from the backend, with the same id, and fill a
 * TopListAdapter's rows when the response arrives. The Binding gathers the views once
 * setContentView has inflated the layout.
 */
package com.soltator.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.jsonModels.TopListItem;

import java.util.List;

import app.callbacks.TopListsToolbarFadeListener;
import app.listeners.ClickHandler;
import app.network.ApiClient;
import database.DaoProvider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;
import toplists.TopListHeaderBinding;
import ui.TopListAdapter;

/**
 * One stored top list, chosen by the "TopListId" extra that the top lists page puts in: its name
 * is the toolbar title, which fades in as the app bar collapses; a tap on the description opens it in full.
 * Its wines, which the backend sends, are the rows of a TopListAdapter.
 */
public class TopListsDetailsActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public Binding binding;

    /** The views of R.layout.top_lists_details_activity. */
    public static final class Binding {
        public final AppBarLayout appBar;
        public final Toolbar toolbar;
        public final TopListHeaderBinding header;
        public final RecyclerView recyclerView;

        /**
         * The views are looked up in the activity, and the header's views are looked up inside the
         * app bar, so this must run after setContentView.
         */
        Binding(AppCompatActivity activity) {
            appBar = activity.findViewById(R.id.app_bar);
            toolbar = activity.findViewById(R.id.toolbar);
            header = new TopListHeaderBinding(appBar);
            recyclerView = activity.findViewById(R.id.recycler_view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_lists_details_activity);
        binding = new Binding(this);
        // A missing extra gives id 0.
        long topListId = getIntent().getLongExtra("TopListId", 0);
        TopList topList = DaoProvider.getTopListDao().load(topListId);
        // When no stored list has this id, the toolbar keeps its title from the layout, but the
        // items are still requested.
        if (topList != null) {
            binding.toolbar.setTitle(topList.getName());
        }
        // The listener receives the app bar's vertical offset each time it collapses or expands.
        binding.appBar.addOnOffsetChangedListener(new TopListsToolbarFadeListener(this));
        binding.header.description.setOnClickListener(new ClickHandler(this, 8));
        TopListAdapter adapter = new TopListAdapter();
        // The adapter is given its activity before it is attached and before any rows arrive.
        adapter.activity = this;
        binding.recyclerView.setAdapter(adapter);
        ApiClient.getInstance().getService().getTopListItems(topListId).enqueue(new Callback<List<TopListItem>>() {
            @Override
            public void onResponse(Call<List<TopListItem>> call, Response<List<TopListItem>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The items are appended to whatever the adapter already holds. An
                    // unsuccessful response, an empty body or a failure leaves the list empty,
                    // since onFailure does nothing.
                    adapter.items.addAll(response.body());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<TopListItem>> call, Throwable error) {
            }
        });
    }
}
