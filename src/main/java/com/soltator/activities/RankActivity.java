/*
 * Builds a RankViewModel from the intent's extras and the API service, then redraws the list with
 * a fresh adapter each time the model's topUsers changes.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.ListView;

import androidx.lifecycle.SavedStateHandle;

import com.soltator.CoreApplication;
import com.soltator.viewModels.RankViewModel;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import soltator.web.app.R;
import ui.RankListAdapter;

/** The rankings screen: the top users of the country, opened for the user in "arg_user_id". */
public class RankActivity extends BaseActivity {
    public RankViewModel model;
    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        list = findViewById(R.id.rank_list);
        // Every intent extra is copied into the map so the view model's SavedStateHandle can read
        // them, such as the user id, as its arguments.
        Map<String, Object> args = new HashMap<>();
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                args.put(key, getIntent().getExtras().get(key));
            }
        }
        model = new RankViewModel(new SavedStateHandle(args), ApiClient.getInstance().getService());
        // The current user's id goes to the adapter along with the rankings.
        model.topUsers.observe(this, ranks -> list.setAdapter(new RankListAdapter(this, ranks.getRankings(), CoreApplication.getCurrentUserId())));
        model.loadTopUsers();
    }
}
