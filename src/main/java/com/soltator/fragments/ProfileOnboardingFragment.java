package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.ExplorerProgress;

import app.auth.AppFlags;
import app.profile.UpdateTask;
import ui.OnboardingAdapter;

/**
 * The profile's onboarding sheet: the steps of the level given under "onboarding type" (BASIC
 * when none is), each checked once the user has done it, under a bar of the share done (BASIC
 * only). Each time the sheet shows, app.profile.UpdateTask (kind 0) brings the steps up to date.
 */
public class ProfileOnboardingFragment extends Fragment {
    public AppFlags.UserLevel mode = AppFlags.UserLevel.BASIC;
    public OnboardingAdapter adapter;
    public ExplorerProgress progressView;
    public RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().getSerializable("onboarding type") != null) {
            mode = (AppFlags.UserLevel) getArguments().getSerializable("onboarding type");
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        progressView = new ExplorerProgress(inflater.getContext(), null);
        progressView.setVisibility(AppFlags.UserLevel.BASIC.equals(mode) ? View.VISIBLE : View.GONE);
        root.addView(progressView);
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new OnboardingAdapter();
        list.setAdapter(adapter);
        root.addView(list);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        list.post(new UpdateTask(this, OnboardingAdapter.itemsOf(mode), AppFlags.getCompletedCount(mode), 0));
    }
}
