package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltator.activities.MyWinesActivity;

import tabs.TabFragment;

/** The signed-in user's rated wines as a tab, in the SQL order given as "order_by", each as its wine's name and year. */
public class BaseWineListFragment extends BaseFragment implements TabFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1,
                MyWinesActivity.ratedWineNames(requireArguments().getString("order_by"))));
        return list;
    }
}
