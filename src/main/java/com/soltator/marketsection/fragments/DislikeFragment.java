package com.soltator.marketsection.fragments;

import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;

/** The taste profile's "Dislike" tab: the styles, regions or grapes that are not for the user. */
public class DislikeFragment extends PreferenceListFragment {
    @Override
    public WinePreferenceGroup getGroup() {
        return WinePreferenceGroup.UNINTERESTED;
    }
}
