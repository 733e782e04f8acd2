/*
 * Looks up the region by the "object_id" argument in the local database and shows its country's
 * flag and its name on the image page.
 */
package com.soltator.fragments;

import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.views.ViewUtils;

import database.DaoProvider;

/** The wine's region ("object_id"): its country's flag and its name. */
public class RegionImageDetailsFragment extends ImageDetailsFragment {
    @Override
    public void show(ImageView image, TextView caption) {
        Region region = DaoProvider.getRegionDao().load(requireArguments().getLong("object_id"));
        // An id with no stored region leaves both the picture and the caption as the layout has
        // them.
        if (region == null) return;
        image.setImageDrawable(ViewUtils.getCountryFlagDrawable(requireContext(), region.getCountry()));
        caption.setText(region.getName());
    }
}
