package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltator.activities.MyWinesActivity;

import tabs.TabFragment;

/** My Wines as a tab (the signed-in user's wines), in the SQL order given as "order_by". */
public class BaseWineListFragment extends BaseFragment implements TabFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1,
                MyWinesActivity.myWineNames(requireArguments().getString("order_by"))));
        return list;
    }
}
