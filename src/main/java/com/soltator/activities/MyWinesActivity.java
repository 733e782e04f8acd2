package com.soltator.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import java.util.ArrayList;
import java.util.List;

import database.DaoProvider;

/** My Wines: the signed-in user's wines (each of their user's wines, as the wine actions sheet adds them), newest first, each as its name and year. */
public class MyWinesActivity extends BaseActivity {
    /** The list's order: the newest added first. */
    public static final String defaultOrderBy = "T." + UserVintageDao.Properties.Created_at.columnName + " DESC";
    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, myWineNames(defaultOrderBy)));
    }

    /** The signed-in user's wines in the SQL order given, each as the name and year the user gave it, else its wine's. */
    public static List<String> myWineNames(String orderBy) {
        List<UserVintage> wines = DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()))
                .orderRaw(orderBy)
                .list();
        List<String> names = new ArrayList<>();
        for (UserVintage wine : wines) {
            names.add(ui.WineListAdapter.nameOf(wine));
        }
        return names;
    }
}
