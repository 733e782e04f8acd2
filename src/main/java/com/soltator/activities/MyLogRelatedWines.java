/*
 * Queries the signed-in user's local entries for one vintage, newest created first, and shows one
 * text row per entry. Rows are built in the same order as entries, so a tap finds its entry by
 * position.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import java.util.ArrayList;
import java.util.List;

import database.DaoProvider;

/**
 * The user's log entries of one vintage ("VINTAGE_ID"), newest first, under the wine's name and year
 * ("title"): each shows when it was logged and its note, and opens the wine page of that entry.
 */
public class MyLogRelatedWines extends BaseActivity {
    public List<UserVintage> entries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // A missing extra reads as 0, and the query then looks for vintage 0.
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0);
        entries = DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                        UserVintageDao.Properties.Vintage_id.eq(vintageId))
                .orderDesc(UserVintageDao.Properties.Created_at).list();
        List<String> rows = new ArrayList<>();
        for (UserVintage entry : entries) {
            // An entry without a creation date gets an empty date, so its row holds only the note
            // or is blank.
            String date = entry.getCreated_at() == null ? "" : DateFormat.getMediumDateFormat(this).format(entry.getCreated_at());
            // The note goes on a second line only when it is non-empty; a date alone gives a
            // one-line row.
            rows.add(TextUtils.isEmpty(entry.getPersonal_note()) ? date : date + "\n" + entry.getPersonal_note());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // Both the vintage id and this entry's local id are passed, so the wine page receives the
        // entry as well as the vintage.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, WineDetailActivity.class)
                .putExtra("VINTAGE_ID", vintageId).putExtra("LOCAL_USER_VINTAGE_ID", entries.get(position).getLocal_id())));
        setContentView(list);
    }
}
