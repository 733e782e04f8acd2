package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;
import java.util.List;

import database.DaoProvider;
import tabs.TabFragment;

/** The signed-in user's rated wines as a tab, in the SQL order given as "order_by", each as its wine's name and year. */
public class BaseWineListFragment extends BaseFragment implements TabFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        List<UserVintage> wines = DaoProvider.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()), UserVintageDao.Properties.Review_id.isNotNull())
                .orderRaw(requireArguments().getString("order_by"))
                .list();
        List<String> names = new ArrayList<>();
        for (UserVintage wine : wines) {
            Vintage vintage = wine.getLocal_vintage();
            names.add(vintage != null && vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() + " " + vintage.getYear() : "");
        }
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        return list;
    }
}
