package com.soltator.marketsection.fragments;

import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;

/** The taste profile's "Like" tab: the styles, regions or grapes the user likes. */
public class LikeFragment extends PreferenceListFragment {
    @Override
    public WinePreferenceGroup getGroup() {
        return WinePreferenceGroup.INTERESTED;
    }
}
