package com.soltator.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;
import java.util.List;

import database.DaoProvider;

/** The signed-in user's rated wines, newest first, each as its wine's name and year. */
public class MyWinesActivity extends BaseActivity {
    /** The list's order: the newest added first. */
    public static final String defaultOrderBy = "T." + UserVintageDao.Properties.Created_at.columnName + " DESC";
    public ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ratedWineNames(defaultOrderBy)));
    }

    /** The signed-in user's rated wines in the SQL order given, each as its wine's name and year. */
    public static List<String> ratedWineNames(String orderBy) {
        List<UserVintage> wines = DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()), UserVintageDao.Properties.Review_id.isNotNull())
                .orderRaw(orderBy)
                .list();
        List<String> names = new ArrayList<>();
        for (UserVintage wine : wines) {
            Vintage vintage = wine.getLocal_vintage();
            names.add(vintage != null && vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() + " " + vintage.getYear() : "");
        }
        return names;
    }
}
