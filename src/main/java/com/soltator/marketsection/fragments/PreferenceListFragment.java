package com.soltator.marketsection.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;

import java.util.ArrayList;
import java.util.List;

import database.DaoProvider;

/**
 * A taste profile tab: the names of the styles, regions or grapes ("object_type_id") the signed-in
 * user has put in one preference group.
 */
public abstract class PreferenceListFragment extends Fragment {
    public abstract WinePreferenceGroup getGroup();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ObjectTypeId type = (ObjectTypeId) requireArguments().getSerializable("object_type_id");
        String table = ObjectTypeId.REGION.equals(type) ? "REGION" : ObjectTypeId.GRAPE.equals(type) ? "GRAPE" : "WINE_STYLE";
        List<String> names = new ArrayList<>();
        try (Cursor cursor = DaoProvider.rawQueryWithArgs("SELECT T.NAME FROM USER_WINE_PREFERENCE P JOIN " + table + " T ON T.ID = P.OBJECT_ID"
                        + " WHERE P.USER_ID = ? AND P.OBJECT_TYPE_ID = ? AND P.WINEPREFERENCEGROUP = ? ORDER BY T.NAME",
                new String[]{String.valueOf(CoreApplication.getCurrentUserId()), String.valueOf(type), getGroup().name()})) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        return list;
    }
}
