package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import app.auth.AppFlags;

/**
 * The profile's onboarding sheet: the steps of the level given under "onboarding type" (BASIC
 * when none is), each checked once the user has done it.
 */
public class ProfileOnboardingFragment extends Fragment {
    public AppFlags.UserLevel level = AppFlags.UserLevel.BASIC;
    public List<AppFlags.OnboardingStep> steps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().getSerializable("onboarding type") != null) {
            level = (AppFlags.UserLevel) getArguments().getSerializable("onboarding type");
        }
        steps = AppFlags.OnboardingStep.getSteps(level);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return steps.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                AppFlags.OnboardingStep step = steps.get(position);
                CheckedTextView row = (CheckedTextView) holder.itemView;
                // The step's name, as words: SCAN_LABEL shows "Scan label".
                String words = step.name().replace('_', ' ').toLowerCase(Locale.ROOT);
                row.setText(Character.toUpperCase(words.charAt(0)) + words.substring(1));
                row.setChecked(step.isCompleted());
            }
        });
        return list;
    }
}
