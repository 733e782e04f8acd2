/*
 * Builds the achievements list with one local database query, run inside onCreateView. newInstance
 * stores the country and the user id as arguments, and onCreateView reads the user id back and
 * binds it as the query's only parameter. Each result row becomes one line of text in a plain
 * ListView.
 */
package com.soltator.marketsection.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import database.DaoProvider;

/**
 * The taste profile's achievements tab: the styles where the user ranks in the top ten of the
 * ranking country ("country"), or has reached the top level, with the rank.
 */
public class AchievementsFragment extends Fragment {
    public static AchievementsFragment newInstance(String country, long userId) {
        Bundle args = new Bundle();
        args.putString("country", country);
        args.putLong("arg_user_id", userId);
        AchievementsFragment fragment = new AchievementsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> rows = new ArrayList<>();
        // The LEFT JOIN keeps styles that have no ranking row. Their rank is null, so they pass
        // the WHERE only through LEVEL_ID = 4. SQLite sorts nulls before any number, so they come
        // first. The try-with-resources closes the cursor even if reading fails.
        try (Cursor cursor = DaoProvider.rawQueryWithArgs("SELECT WS.NAME, R.CURRENT_RANK FROM USER_WINE_STYLE UWS JOIN WINE_STYLE WS ON WS.ID = UWS.STYLE_ID"
                        + " LEFT JOIN RANKING R ON UWS.RANKING_COUNTRY_ID = R._id WHERE (R.CURRENT_RANK <= 10 OR UWS.LEVEL_ID = 4) AND UWS.USER_ID = ?"
                        + " ORDER BY R.CURRENT_RANK",
                new String[]{String.valueOf(requireArguments().getLong("arg_user_id"))})) {
            while (cursor.moveToNext()) {
                // Column 1 is the rank. For example, rank 3 for "Bordeaux Red" gives "#3 Bordeaux
                // Red", and a null rank gives just "Bordeaux Red".
                rows.add(cursor.isNull(1) ? cursor.getString(0) : "#" + cursor.getInt(1) + " " + cursor.getString(0));
            }
        }
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows));
        return list;
    }
}
