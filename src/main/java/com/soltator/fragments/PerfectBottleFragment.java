/*
 * Fills the image page's picture from the Uri under "bottle_shot_image" through Picasso; the
 * caption is left as the layout has it.
 */
package com.soltator.fragments;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/** The wine's bottle shot ("bottle_shot_image"). */
public class PerfectBottleFragment extends ImageDetailsFragment {
    @Override
    public void show(ImageView image, TextView caption) {
        Uri uri = requireArguments().getParcelable("bottle_shot_image");
        // With no Uri under that key nothing is loaded and the picture stays empty.
        if (uri != null) Picasso.get().load(uri).into(image);
    }
}
