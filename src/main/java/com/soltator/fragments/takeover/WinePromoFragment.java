package com.soltator.fragments.takeover;

import androidx.fragment.app.Fragment;

import com.soltator.databasemanager.vivinomodels.Vintage;

/** The wine takeover page: the promoted vintage, its country manager's note and its most helpful review. */
public class WinePromoFragment extends Fragment {
    public static final int REQUEST_CODE = 4200;
    public Vintage vintage;
}
