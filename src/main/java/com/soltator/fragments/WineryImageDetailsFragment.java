/*
 * Loads the winery with the "object_id" argument from the local database and shows its image and a
 * caption. The caption is the sponsorship extract when the "ARG_WINERY_SPONSORSHIP_BACKEND"
 * argument carries one, and otherwise the winery's name.
 */
package com.soltator.fragments;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.squareup.picasso.Picasso;

import app.auth.VintageStore;
import database.DaoProvider;

/** The wine's winery ("object_id"): its picture, and its name or its sponsorship's extract. */
public class WineryImageDetailsFragment extends ImageDetailsFragment {
    @Override
    public void show(ImageView image, TextView caption) {
        Winery winery = DaoProvider.getDaoSession().getWineryDao().load(requireArguments().getLong("object_id"));
        WinerySponsorshipBackend sponsorship = (WinerySponsorshipBackend) requireArguments().getSerializable("ARG_WINERY_SPONSORSHIP_BACKEND");
        // With no stored winery the page stays as laid out, even when a sponsorship was passed.
        if (winery == null) return;
        Uri uri = VintageStore.getImageUri(winery.getWineImage());
        if (uri != null) Picasso.get().load(uri).into(image);
        // A sponsorship whose extract is null still falls back to the winery's name.
        caption.setText(sponsorship != null && sponsorship.extract != null ? sponsorship.extract : winery.getName());
    }
}
