package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.TopListsAdapter;
import database.DaoProvider;
import soltator.web.app.R;

/** The home pager's first page where the market has no merchandizing: the stored top lists. */
public class TopListsFragment extends Fragment {
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.top_lists_fragment, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(new TopListsAdapter(getActivity(), DaoProvider.getTopListDao().loadAll()));
        return view;
    }
}
