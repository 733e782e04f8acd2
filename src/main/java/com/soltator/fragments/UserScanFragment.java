/*
 * Fills the image page with the user's label photo, loaded through Picasso from the Uri under
 * "user_labeL_uri"; the caption stays as laid out.
 */
package com.soltator.fragments;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/** The user's own label photo ("user_labeL_uri"). */
public class UserScanFragment extends ImageDetailsFragment {
    @Override
    public void show(ImageView image, TextView caption) {
        Uri uri = requireArguments().getParcelable("user_labeL_uri");
        // No Uri means nothing is loaded.
        if (uri != null) Picasso.get().load(uri).into(image);
    }
}
