package com.soltator.fragments;

import androidx.fragment.app.Fragment;

/** The grape picker's page; its filter narrows the grapes it lists. */
public class GrapeFragment extends Fragment {
    public enum GrapeFilter {
    }
}
