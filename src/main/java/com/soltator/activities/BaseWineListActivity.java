package com.soltator.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import org.greenrobot.greendao.query.WhereCondition;

import database.DaoProvider;

/**
 * The base of the screens that list the user's wines: the user vintages of the user ("arg_user_id", else the
 * signed-in user) that the screen's condition selects, newest first, under the screen's title.
 */
public abstract class BaseWineListActivity extends BaseActivity {
    public static final int REQUEST_CODE = 9103;
    /** The text that the list is filtered by (TaskRunnable kind 4). */
    public String searchQuery;
    /** The list's rows, filtered by searchQuery (TaskRunnable kind 4). */
    public ui.WineListAdapter listAdapter;

    /** Which of the user's wines the screen lists. */
    protected abstract WhereCondition listCondition();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long userId = getIntent().getLongExtra("arg_user_id", CoreApplication.getCurrentUserId());
        listAdapter = new ui.WineListAdapter(this, String.valueOf(getTitle()), DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(userId), listCondition()).orderDesc(UserVintageDao.Properties.Created_at).list());
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(listAdapter);
        setContentView(list);
    }
}
