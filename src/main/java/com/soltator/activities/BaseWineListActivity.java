package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

import app.auth.ScreenName;
import app.callbacks2.ViewCallbackAdapter;
import app.dispatch2.SwitchRunnable;
import app.network.ApiClient;
import app.soltator.events.ActionDispatcher;
import database.DaoProvider;
import events.WineListEvent;
import location.LocationProvider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The base of the screens that list the user's wines: the user vintages of the user ("arg_user_id", else the
 * signed-in user) that the screen's condition selects, newest first, under the screen's title, searched by the
 * search box. Another user's list that the screen names (othersList) shows their wines as the backend sends them
 * (ui.UserVintageAdapter). A pull reloads the list (ActionDispatcher kind 3, WineListEvent).
 */
public abstract class BaseWineListActivity extends BaseActivity {
    public static final int REQUEST_CODE = 9103;
    /** The text that the list is filtered by (TaskRunnable kind 4). */
    public String searchQuery;
    /** The list's rows, filtered by searchQuery (TaskRunnable kind 4). */
    public ui.WineListAdapter listAdapter;
    private RecyclerView list;
    private SwipeRefreshLayout refreshLayout;

    /** Which of the user's wines the screen lists. */
    protected abstract WhereCondition listCondition();

    /** The list of another user's wines that the screen shows from the backend; null: the stored rows only. */
    protected ScreenName othersList() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_list);
        list = findViewById(R.id.wine_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = findViewById(R.id.wine_list_refresh);
        refreshLayout.setOnRefreshListener(new ActionDispatcher(this, 3));
        SearchView search = findViewById(R.id.wine_list_search);
        ViewCallbackAdapter searchListener = new ViewCallbackAdapter(this);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                searchListener.onMessageReceived(text);
                return true;
            }
        });
        showList();
        search.setVisibility(listAdapter != null ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onWineListEvent(WineListEvent event) {
        showList();
        refreshLayout.setRefreshing(false);
    }

    /** The user's rows of the list, the search's text applied again (SwitchRunnable kind 10); another user's from the backend. */
    private void showList() {
        long userId = getIntent().getLongExtra("arg_user_id", CoreApplication.getCurrentUserId());
        ScreenName others = LocationProvider.isCurrentUser(userId) ? null : othersList();
        if (others != null) {
            ui.UserVintageAdapter adapter = new ui.UserVintageAdapter(this, others, userId);
            list.setAdapter(adapter);
            ApiClient.getInstance().getService().getUserVintageList(userId, others == ScreenName.PROFILE_WISHLIST ? "wishlist" : "ratings")
                    .enqueue(new Callback<List<UserVintageUnifiedBackend>>() {
                        @Override
                        public void onResponse(Call<List<UserVintageUnifiedBackend>> call, Response<List<UserVintageUnifiedBackend>> response) {
                            if (response.isSuccessful()) {
                                adapter.addItems(response.body());
                            } else {
                                Toast.makeText(BaseWineListActivity.this, R.string.something_went_wrong_please_try_again_later, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<List<UserVintageUnifiedBackend>> call, Throwable t) {
                            Toast.makeText(BaseWineListActivity.this, R.string.something_went_wrong_please_try_again_later, Toast.LENGTH_LONG).show();
                        }
                    });
            return;
        }
        listAdapter = new ui.WineListAdapter(this, String.valueOf(getTitle()), DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(userId), listCondition()).orderDesc(UserVintageDao.Properties.Created_at).list());
        listAdapter.query = searchQuery;
        list.setAdapter(listAdapter);
        if (searchQuery != null) {
            new SwitchRunnable(listAdapter, 10).run();
        }
    }
}
