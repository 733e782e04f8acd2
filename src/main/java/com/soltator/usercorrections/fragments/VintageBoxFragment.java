package com.soltator.usercorrections.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.corrections.VintageBoxListener;

/** A page of a correction's vintages; its host, when it listens, is told while the page loads. */
public class VintageBoxFragment extends Fragment {
    public VintageBoxListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof VintageBoxListener) {
            listener = (VintageBoxListener) context;
        }
    }
}
