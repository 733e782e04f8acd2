package com.soltator.fragments;

import androidx.fragment.app.Fragment;

/** The app's fragment base: the friends finder's and the takeover pages' fragments are ones. */
public class BaseFragment extends Fragment {
}
