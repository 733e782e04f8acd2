/*
 * Reads the signed-in user's preferences of one object type and one group from the local database,
 * while onCreateView builds the view. It splits them into declared and inferred lists, which
 * PreferenceGroupAdapter shows in that order. A tapped row opens the matching detail page.
 * Subclasses only choose the group, through getGroup.
 */
package com.soltator.marketsection.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.activities.GrapeDetailActivity;
import com.soltator.marketsection.activities.RegionDetailActivity;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.history.PreferenceGroupAdapter;
import app.market.band.PreferenceData;
import database.DaoProvider;

/**
 * A taste profile tab: the styles, regions or grapes ("object_type_id") the signed-in user has put in one
 * preference group, in the first commit's preference lists (PreferenceGroupAdapter): those the user gave first,
 * then those inferred from ratings, scans and searches. A row opens the object's detail page.
 */
public abstract class PreferenceListFragment extends Fragment {
    /**
     * The group's name() is used twice: as the WINEPREFERENCEGROUP value the query matches, and as
     * the label passed to the adapter.
     */
    public abstract WinePreferenceGroup getGroup();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when the fragment has no arguments. A type that is neither
        // REGION nor GRAPE, null included, falls through to WINE_STYLE, both here and in the click
        // handler.
        ObjectTypeId type = (ObjectTypeId) requireArguments().getSerializable("object_type_id");
        // The table name goes into the SQL text because a table cannot be a bound "?" argument. It
        // is only ever one of these three constants.
        String table = ObjectTypeId.REGION.equals(type) ? "REGION" : ObjectTypeId.GRAPE.equals(type) ? "GRAPE" : "WINE_STYLE";
        PreferenceData.PreferenceGroup groups = new PreferenceData.PreferenceGroup();
        groups.backends = new HashMap<>();
        List<UserWinePreferenceBackend> declared = new ArrayList<>(), inferred = new ArrayList<>();
        // P.* comes first so that the DAO can read the preference from column 0. T.NAME comes
        // last, so it is read at getColumnCount() - 1. Rows arrive sorted by the object's name.
        try (Cursor cursor = DaoProvider.rawQueryWithArgs("SELECT P.*, T.NAME FROM USER_WINE_PREFERENCE P JOIN " + table + " T ON T.ID = P.OBJECT_ID"
                        + " WHERE P.USER_ID = ? AND P.OBJECT_TYPE_ID = ? AND P.WINEPREFERENCEGROUP = ? ORDER BY T.NAME",
                new String[]{String.valueOf(CoreApplication.getCurrentUserId()), String.valueOf(type), getGroup().name()})) {
            while (cursor.moveToNext()) {
                UserWinePreference stored = DaoProvider.getDaoSession().getUserWinePreferenceDao().readEntity(cursor, 0);
                UserWinePreferenceBackend preference = new UserWinePreferenceBackend();
                preference.objectId = stored.getObjectId();
                preference.objectTypeId = type;
                preference.typeOf = stored.getTypeOf();
                preference.source = stored.getSource();
                // backends maps each object id to its display name. A repeated object id
                // overwrites the earlier name.
                groups.backends.put(preference.objectId, cursor.getString(cursor.getColumnCount() - 1));
                (TypeOf.DECLARED.equals(preference.typeOf) ? declared : inferred).add(preference);
            }
        }
        // Declared preferences come first, then inferred ones. Empty lists are left out, so
        // groupLists holds zero, one or two lists. For example, with only inferred rows it holds a
        // single list.
        groups.groupLists = new ArrayList<>();
        for (List<UserWinePreferenceBackend> group : Arrays.asList(declared, inferred)) {
            if (!group.isEmpty()) groups.groupLists.add(group);
        }
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new PreferenceGroupAdapter(inflater.getContext(), groups, getGroup().name(), (preference, inputText) -> {
            // The detail page is chosen by the same type test that picked the table, so the object
            // id always matches the page that opens.
            Class<?> page = ObjectTypeId.REGION.equals(type) ? RegionDetailActivity.class : ObjectTypeId.GRAPE.equals(type) ? GrapeDetailActivity.class : StyleDetailActivity.class;
            startActivity(new Intent(getContext(), page).putExtra("object_id", preference.objectId));
        }));
        return list;
    }
}
